/*
 * Runs the guest sign-out on its registration state machine. Pending tasks are cancelled first,
 * then the state goes to DISABLED and the connectivity to OFFLINE, and only after that does the
 * disconnect run.
 */
package unnamed;

import com.torrovo.circuit.common.registration.GuestRegistrationStateMachine;
import com.torrovo.circuit.connectivitystate.ConnectivityState;

/**
 * The guest leaves: the connection closes and the machine is disabled.
 */
public final class SignOutTransition implements Runnable {
    public final GuestRegistrationStateMachine stateMachine;

    public SignOutTransition(GuestRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(GuestRegistrationStateMachine.TAG, "signOut()");
        stateMachine.cancelTasks();
        stateMachine.updateInternalState(GuestRegistrationStateMachine.InternalState.DISABLED);
        stateMachine.updateConnectivityState(ConnectivityState.OFFLINE);
        // The machine's executors build the disconnect task, and it runs at once.
        stateMachine.executors.disconnect().execute();
    }
}
