/*
 * Reacts to the network returning while the guest registration state machine is reconnecting by
 * starting a reconnect.
 */
package unnamed;

import com.torrovo.circuit.common.registration.GuestRegistrationStateMachine;
import com.torrovo.circuit.connectivitystate.ConnectivityState;

/**
 * The network came back while reconnecting: reconnects now.
 */
public final class ReconnectingNetworkGainedTransition implements Runnable {
    public final GuestRegistrationStateMachine stateMachine;

    public ReconnectingNetworkGainedTransition(GuestRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(GuestRegistrationStateMachine.TAG, "networkGainedWhileReconnecting()");
        // The reconnect runs from the machine's executors at once; this handler changes no
        // internal or connectivity state.
        stateMachine.executors.reconnect().execute();
    }
}
