package unnamed;

import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

/**
 * Connected from DISCONNECTED: the setup that the sign-in started succeeded.
 */
public final class ConnectSucceededInitHandler implements Runnable {
    public final RegularRegistrationStateMachine stateMachine;

    public ConnectSucceededInitHandler(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        stateMachine.onConnectionSucceeded();
    }
}
