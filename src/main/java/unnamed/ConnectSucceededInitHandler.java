package unnamed;

import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

/**
 * Connected: the setup that the sign-in started, a connection attempt (also one that waited for
 * the network) or a reconnect succeeded, or the SDK registered again after a reconnect.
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
