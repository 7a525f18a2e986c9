/*
 * A Runnable for one transition of GuestRegistrationStateMachine. It logs, cancels the machine's
 * tasks and sets the internal state to DISABLED.
 */
package unnamed;

import com.torrovo.circuit.common.registration.GuestRegistrationStateMachine;
import com.torrovo.circuit.connectivitystate.ConnectivityState;

/**
 * The guest leaves while disconnected: the machine is disabled.
 */
public final class DisconnectedSignOutTransition implements Runnable {
    public final GuestRegistrationStateMachine stateMachine;

    public DisconnectedSignOutTransition(GuestRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(GuestRegistrationStateMachine.TAG, "signOutWhileDisconnected()");
        stateMachine.cancelTasks();
        // Only the internal state changes here; the connectivity state stays as it was, and
        // nothing new is started.
        stateMachine.updateInternalState(GuestRegistrationStateMachine.InternalState.DISABLED);
    }
}
