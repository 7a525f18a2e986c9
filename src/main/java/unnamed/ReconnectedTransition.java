package unnamed;

import com.torrovo.circuit.common.registration.GuestRegistrationStateMachine;
import com.torrovo.circuit.connectivitystate.ConnectivityState;

/**
 * The SDK is connected again after reconnecting.
 */
public final class ReconnectedTransition implements Runnable {
    public final GuestRegistrationStateMachine stateMachine;

    public ReconnectedTransition(GuestRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(GuestRegistrationStateMachine.TAG, "reconnected()");
        stateMachine.updateInternalState(GuestRegistrationStateMachine.InternalState.CONNECTED);
        stateMachine.schedulePing();
        stateMachine.updateConnectivityState(ConnectivityState.CONNECTED);
    }
}
