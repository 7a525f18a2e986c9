/*
 * A Runnable for one transition of GuestRegistrationStateMachine. It logs and schedules a network
 * check through scheduleNetworkCheck, without changing either state.
 */
package unnamed;

import com.torrovo.circuit.common.registration.GuestRegistrationStateMachine;
import com.torrovo.circuit.connectivitystate.ConnectivityState;

/**
 * Wakes up while disconnected: the network is checked at once.
 */
public final class DisconnectedWakeUpTransition implements Runnable {
    public final GuestRegistrationStateMachine stateMachine;

    public DisconnectedWakeUpTransition(GuestRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(GuestRegistrationStateMachine.TAG, "wakeUpWhileDisconnected()");
        // Unlike the other disconnected transitions, this one does not cancel pending tasks before
        // scheduling.
        stateMachine.scheduleNetworkCheck(0, 2000);
    }
}
