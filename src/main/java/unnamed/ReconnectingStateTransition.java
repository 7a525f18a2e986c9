/*
 * Puts the guest registration state machine into reconnecting after the connection is lost.
 */
package unnamed;

import com.torrovo.circuit.common.registration.GuestRegistrationStateMachine;
import com.torrovo.circuit.connectivitystate.ConnectivityState;

/**
 * The SDK lost the connection and reconnects: the pings stop.
 */
public final class ReconnectingStateTransition implements Runnable {
    public final GuestRegistrationStateMachine stateMachine;

    public ReconnectingStateTransition(GuestRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(GuestRegistrationStateMachine.TAG, "reconnecting()");
        // Pending tasks are cancelled first, then the state becomes RECONNECTING and connectivity
        // becomes CONNECTING; unlike the regular machine's handler, no network check is scheduled.
        stateMachine.cancelTasks();
        stateMachine.updateInternalState(GuestRegistrationStateMachine.InternalState.RECONNECTING);
        stateMachine.updateConnectivityState(ConnectivityState.CONNECTING);
    }
}
