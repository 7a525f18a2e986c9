package unnamed;

import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

/**
 * The retry task: checks the network, which connects once it is there.
 */
public final class RetryRunnable implements Runnable {
    public final RegularRegistrationStateMachine stateMachine;

    public RetryRunnable(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(RegularRegistrationStateMachine.TAG, "retry()");
        stateMachine.scheduleNetworkCheck(0, 6 * 1000);
    }
}
