package unnamed;

import com.torrovo.circuit.common.registration.GuestRegistrationStateMachine;
import com.torrovo.circuit.connectivitystate.ConnectivityState;

/**
 * Reconnecting failed: disconnected, watching the network.
 */
public final class ReconnectFailedTransition implements Runnable {
    public final GuestRegistrationStateMachine stateMachine;

    public ReconnectFailedTransition(GuestRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(GuestRegistrationStateMachine.TAG, "reconnectFailed()");
        stateMachine.updateInternalState(GuestRegistrationStateMachine.InternalState.DISCONNECTED);
        stateMachine.updateConnectivityState(ConnectivityState.OFFLINE);
        stateMachine.scheduleNetworkCheck(1000, 2000);
    }
}
