package unnamed;

import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

/**
 * Signs out during a connection attempt or a reconnect.
 */
public final class SignOutWhenConnecting2Handler implements Runnable {
    public final RegularRegistrationStateMachine stateMachine;

    public SignOutWhenConnecting2Handler(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        stateMachine.signOutWhileConnecting();
    }
}
