/*
 * The guest state machine's wake-up as a task: it logs under the machine's tag, runs its
 * executors' wake-up step, then schedules the next ping.
 */
package unnamed;

import com.torrovo.circuit.common.registration.GuestRegistrationStateMachine;
import com.torrovo.circuit.connectivitystate.ConnectivityState;

/**
 * Wakes up: the SDK wakes and the pings resume.
 */
public final class WakeUpTransition implements Runnable {
    public final GuestRegistrationStateMachine stateMachine;

    public WakeUpTransition(GuestRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(GuestRegistrationStateMachine.TAG, "wakeUp()");
        stateMachine.executors.wakeUp().execute();
        // Scheduled only after the wake-up step has been started.
        stateMachine.schedulePing();
    }
}
