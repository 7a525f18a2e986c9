package unnamed;

import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

/**
 * Connects from scratch: on start, on a regained network while disconnected, and when the
 * server dropped the connection.
 */
public final class FallbackHandler implements Runnable {
    public final RegularRegistrationStateMachine stateMachine;

    public FallbackHandler(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(RegularRegistrationStateMachine.TAG, "connect()");
        stateMachine.cancelTasks();
        stateMachine.updateInternalState(RegularRegistrationStateMachine.InternalState.CONNECTING_2);
        stateMachine.updateConnectivityState(com.torrovo.circuit.connectivitystate.ConnectivityState.CONNECTING);
        stateMachine.scheduler.execute(stateMachine.connectTask);
    }
}
