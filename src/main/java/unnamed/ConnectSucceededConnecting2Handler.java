package unnamed;

import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

/**
 * The connection attempt succeeded.
 */
public final class ConnectSucceededConnecting2Handler implements Runnable {
    public final RegularRegistrationStateMachine stateMachine;

    public ConnectSucceededConnecting2Handler(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        stateMachine.onConnectionSucceeded();
    }
}
