/*
 * Handles a failed reconnect on the regular registration state machine: it stays RECONNECTING,
 * reports OFFLINE and schedules another network check.
 */
package unnamed;

import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

/**
 * The reconnect failed: the network is checked again after a delay.
 */
public final class ReconnectFailedHandler implements Runnable {
    public final RegularRegistrationStateMachine stateMachine;

    public ReconnectFailedHandler(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(RegularRegistrationStateMachine.TAG, "reconnectFailedWhileReconnecting2()");
        stateMachine.updateInternalState(RegularRegistrationStateMachine.InternalState.RECONNECTING);
        stateMachine.updateConnectivityState(com.torrovo.circuit.connectivitystate.ConnectivityState.OFFLINE);
        // The first argument comes from computeRetryDelay and the second is fixed at 6000 ms; the
        // connected-state reconnect handler passes the same 6000 ms with a first argument of 0.
        stateMachine.scheduleNetworkCheck(stateMachine.computeRetryDelay(), 6 * 1000);
    }
}
