/*
 * A Runnable for one transition of GuestRegistrationStateMachine. It logs under the machine's tag
 * and calls cancelTasks, and it changes neither the internal state nor the connectivity state.
 */
package unnamed;

import com.torrovo.circuit.common.registration.GuestRegistrationStateMachine;
import com.torrovo.circuit.connectivitystate.ConnectivityState;

/**
 * Goes to sleep while disconnected: the network checks stop.
 */
public final class DisconnectedGoToSleepTransition implements Runnable {
    public final GuestRegistrationStateMachine stateMachine;

    public DisconnectedGoToSleepTransition(GuestRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(GuestRegistrationStateMachine.TAG, "go2SleepWhileDisconnected()");
        stateMachine.cancelTasks();
    }
}
