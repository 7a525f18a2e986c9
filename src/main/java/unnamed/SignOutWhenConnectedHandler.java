/*
 * Runs the sign-out of a connected regular registration. The machine enters SIGNING_OUT before its
 * tasks are cancelled and its connectivity is set to OFFLINE, and the session is cleared last,
 * through clearSessionAsync.
 */
package unnamed;

import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

/**
 * Signs out: the pings stop and the session is cleared.
 */
public final class SignOutWhenConnectedHandler implements Runnable {
    public final RegularRegistrationStateMachine stateMachine;

    public SignOutWhenConnectedHandler(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(RegularRegistrationStateMachine.TAG, "signOutWhileConnected()");
        stateMachine.updateInternalState(RegularRegistrationStateMachine.InternalState.SIGNING_OUT);
        stateMachine.cancelTasks();
        stateMachine.updateConnectivityState(com.torrovo.circuit.connectivitystate.ConnectivityState.OFFLINE);
        stateMachine.clearSessionAsync();
    }
}
