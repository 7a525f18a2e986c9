package unnamed;

import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

/**
 * Connected while waiting for the network.
 */
public final class ConnectedFromConnectingHandler implements Runnable {
    public final RegularRegistrationStateMachine stateMachine;

    public ConnectedFromConnectingHandler(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        stateMachine.onConnectionSucceeded();
    }
}
