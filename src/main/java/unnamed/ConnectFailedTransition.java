/*
 * Handles a failed connect or reconnect of the guest registration state machine. It logs, sets the
 * internal state to DISCONNECTED, reports OFFLINE connectivity, then asks the machine to schedule
 * a network check.
 */
package unnamed;

import com.torrovo.circuit.common.registration.GuestRegistrationStateMachine;
import com.torrovo.circuit.connectivitystate.ConnectivityState;

/**
 * Connecting or reconnecting the guest registration failed: disconnected, watching the network.
 */
public final class ConnectFailedTransition implements Runnable {
    public final GuestRegistrationStateMachine stateMachine;

    public ConnectFailedTransition(GuestRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(GuestRegistrationStateMachine.TAG, "connectFailed()");
        stateMachine.updateInternalState(GuestRegistrationStateMachine.InternalState.DISCONNECTED);
        stateMachine.updateConnectivityState(ConnectivityState.OFFLINE);
        // The network check is scheduled only after both state updates are made.
        stateMachine.scheduleNetworkCheck(1000, 2000);
    }
}
