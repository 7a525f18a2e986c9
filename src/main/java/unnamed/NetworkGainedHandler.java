/*
 * Reacts to regained connectivity by reading the registration state machine's internalState and
 * handing work to its scheduler; it keeps no state of its own beyond the machine it was given.
 */
package unnamed;

import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

/**
 * The network came back: a connected machine checks its connection at once, one waiting for
 * the network connects.
 */
public final class NetworkGainedHandler implements Runnable {
    public final RegularRegistrationStateMachine stateMachine;

    public NetworkGainedHandler(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(RegularRegistrationStateMachine.TAG, "networkConnectivityGained()");
        if (stateMachine.internalState == RegularRegistrationStateMachine.InternalState.CONNECTED) {
            stateMachine.scheduler.execute(stateMachine.pingTask);
            return;
        }
        // Every state other than CONNECTED lands here, not only a waiting one: pending tasks are
        // cancelled first, then the internal and public connectivity states are set, and only then
        // is connectTask queued.
        stateMachine.cancelTasks();
        stateMachine.updateInternalState(RegularRegistrationStateMachine.InternalState.CONNECTING_2);
        stateMachine.updateConnectivityState(com.torrovo.circuit.connectivitystate.ConnectivityState.CONNECTING);
        stateMachine.scheduler.execute(stateMachine.connectTask);
    }
}
