package unnamed;

import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

/**
 * The SDK lost the connection and reconnects by itself: the pings stop, the network is watched.
 */
public final class ReconnectingHandler implements Runnable {
    public final RegularRegistrationStateMachine stateMachine;

    public ReconnectingHandler(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(RegularRegistrationStateMachine.TAG, "reconnectingWhileConnected()");
        stateMachine.updateInternalState(RegularRegistrationStateMachine.InternalState.RECONNECTING);
        stateMachine.updateConnectivityState(com.torrovo.circuit.connectivitystate.ConnectivityState.CONNECTING);
        stateMachine.scheduleNetworkCheck(0, 6 * 1000);
    }
}
