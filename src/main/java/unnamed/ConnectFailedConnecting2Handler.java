/*
 * Runs on the regular registration state machine when a connection attempt fails. It logs, moves
 * the machine back to CONNECTING and reports OFFLINE. Then, holding the machine's lock, it cancels
 * pending tasks and schedules retryTask after computeRetryDelay milliseconds.
 */
package unnamed;

import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

/**
 * A connection attempt failed: checks the network again after a delay, short during a call.
 */
public final class ConnectFailedConnecting2Handler implements Runnable {
    public final RegularRegistrationStateMachine stateMachine;

    public ConnectFailedConnecting2Handler(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(RegularRegistrationStateMachine.TAG, "connectFailedWhileConnecting2()");
        stateMachine.updateInternalState(RegularRegistrationStateMachine.InternalState.CONNECTING);
        stateMachine.updateConnectivityState(com.torrovo.circuit.connectivitystate.ConnectivityState.OFFLINE);
        // Cancelling and storing the new scheduledTask share one locked section. Another holder of
        // the lock therefore never sees the old task cancelled without its replacement stored.
        stateMachine.lock.lock();
        try {
            stateMachine.cancelTasks();
            stateMachine.scheduledTask = stateMachine.scheduler.schedule(stateMachine.retryTask,
                    stateMachine.computeRetryDelay(), java.util.concurrent.TimeUnit.MILLISECONDS);
        } finally {
            stateMachine.lock.unlock();
        }
    }
}
