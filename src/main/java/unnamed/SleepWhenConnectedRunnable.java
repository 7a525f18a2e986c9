/*
 * Puts the registration to sleep while the connection stays up. It asks the registration service
 * to go to sleep and then, if FCM is enabled, schedules the disconnect and moves the state machine
 * into its FCM state.
 */
package unnamed;

import com.torrovo.circuit.call.JsCallException;
import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

import java.util.Objects;

public final class SleepWhenConnectedRunnable implements Runnable {
    public final RegularRegistrationStateMachine stateMachine;

    public SleepWhenConnectedRunnable(RegularRegistrationStateMachine regularRegistrationStateMachine) {
        this.stateMachine = regularRegistrationStateMachine;
    }
    @Override
    public final void run() {
        RegularRegistrationStateMachine stateMachine = this.stateMachine;
        Objects.requireNonNull(stateMachine);
        AppLogger.info(RegularRegistrationStateMachine.TAG, "go2SleepWhileConnected()");
        try {
            stateMachine.registrationSvc.go2Sleep().enqueue();
        } catch (JsCallException e) {
            // ignored; the switch to FCM below still happens
        }
        // Without FCM nothing else changes: the state machine keeps its current state and no
        // disconnect is scheduled.
        if (stateMachine.isFcmEnabled()) {
            stateMachine.scheduleDisconnect();
            stateMachine.updateInternalState(RegularRegistrationStateMachine.InternalState.FCM);
        }
    }
}
