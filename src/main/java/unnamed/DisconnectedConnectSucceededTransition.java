package unnamed;

import com.torrovo.circuit.common.registration.GuestRegistrationStateMachine;
import com.torrovo.circuit.connectivitystate.ConnectivityState;

/**
 * Connected again while disconnected.
 */
public final class DisconnectedConnectSucceededTransition implements Runnable {
    public final GuestRegistrationStateMachine stateMachine;

    public DisconnectedConnectSucceededTransition(GuestRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(GuestRegistrationStateMachine.TAG, "connectSucceededWhileDisconnected()");
        stateMachine.updateInternalState(GuestRegistrationStateMachine.InternalState.CONNECTED);
        stateMachine.schedulePing();
        stateMachine.updateConnectivityState(ConnectivityState.CONNECTED);
    }
}
