/*
 * A Runnable for one transition of GuestRegistrationStateMachine. It cancels the machine's tasks,
 * moves the internal state to RECONNECTING and the connectivity state to CONNECTING, then runs the
 * machine's reconnect executor.
 */
package unnamed;

import com.torrovo.circuit.common.registration.GuestRegistrationStateMachine;
import com.torrovo.circuit.connectivitystate.ConnectivityState;

/**
 * The network came back while disconnected: reconnects.
 */
public final class DisconnectedNetworkGainedTransition implements Runnable {
    public final GuestRegistrationStateMachine stateMachine;

    public DisconnectedNetworkGainedTransition(GuestRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(GuestRegistrationStateMachine.TAG, "networkGainedWhileDisconnected()");
        stateMachine.cancelTasks();
        // Both states are set before reconnect().execute(), so the reconnect starts with the
        // machine already in RECONNECTING and CONNECTING.
        stateMachine.updateInternalState(GuestRegistrationStateMachine.InternalState.RECONNECTING);
        stateMachine.updateConnectivityState(ConnectivityState.CONNECTING);
        stateMachine.executors.reconnect().execute();
    }
}
