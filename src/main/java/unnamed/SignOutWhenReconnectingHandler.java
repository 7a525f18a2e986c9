package unnamed;

import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

/**
 * Signs out during a connection attempt or a reconnect.
 */
public final class SignOutWhenReconnectingHandler implements Runnable {
    public final RegularRegistrationStateMachine stateMachine;

    public SignOutWhenReconnectingHandler(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        stateMachine.signOutWhileConnecting();
    }
}
