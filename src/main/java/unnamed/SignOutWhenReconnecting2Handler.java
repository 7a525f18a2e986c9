package unnamed;

import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

/**
 * Signs out during a connection attempt or a reconnect.
 */
public final class SignOutWhenReconnecting2Handler implements Runnable {
    public final RegularRegistrationStateMachine stateMachine;

    public SignOutWhenReconnecting2Handler(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        stateMachine.signOutWhileConnecting();
    }
}
