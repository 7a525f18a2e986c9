/*
 * Marks the guest registration state machine connected. It logs, sets the internal state to
 * CONNECTED, schedules the ping, then reports CONNECTED connectivity.
 */
package unnamed;

import com.torrovo.circuit.common.registration.GuestRegistrationStateMachine;
import com.torrovo.circuit.connectivitystate.ConnectivityState;

/**
 * The guest registration connected (at first, again while disconnected, or after reconnecting):
 * connected, with pings.
 */
public final class ConnectSucceededTransition implements Runnable {
    public final GuestRegistrationStateMachine stateMachine;

    public ConnectSucceededTransition(GuestRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(GuestRegistrationStateMachine.TAG, "connectSucceeded()");
        stateMachine.updateInternalState(GuestRegistrationStateMachine.InternalState.CONNECTED);
        // The ping is scheduled before CONNECTED is published, so it is already pending when the
        // connectivity change is reported.
        stateMachine.schedulePing();
        stateMachine.updateConnectivityState(ConnectivityState.CONNECTED);
    }
}
