/*
 * Moves the regular registration state machine to RECONNECTING_2 when a reconnect begins during a
 * connection attempt.
 */
package unnamed;

import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

/**
 * The SDK reconnects by itself during a connection attempt.
 */
public final class ReconnectingConnecting2Handler implements Runnable {
    public final RegularRegistrationStateMachine stateMachine;

    public ReconnectingConnecting2Handler(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(RegularRegistrationStateMachine.TAG, "reconnectingWhileConnecting2()");
        // Only the internal state changes; the connectivity state and scheduled checks are left as
        // they are.
        stateMachine.updateInternalState(RegularRegistrationStateMachine.InternalState.RECONNECTING_2);
    }
}
