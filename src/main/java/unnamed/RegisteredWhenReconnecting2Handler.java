package unnamed;

import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

/**
 * The SDK registered again after a reconnect.
 */
public final class RegisteredWhenReconnecting2Handler implements Runnable {
    public final RegularRegistrationStateMachine stateMachine;

    public RegisteredWhenReconnecting2Handler(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        stateMachine.onConnectionSucceeded();
    }
}
