/*
 * Sends a GuestRegistrationStateMachine to sleep when run: it logs under the machine's TAG,
 * cancels its tasks, then executes the goToSleep action taken from its executors.
 */
package unnamed;

import com.torrovo.circuit.common.registration.GuestRegistrationStateMachine;
import com.torrovo.circuit.connectivitystate.ConnectivityState;

/**
 * Goes to sleep: the pings stop and the SDK sleeps.
 */
public final class GoToSleepTransition implements Runnable {
    public final GuestRegistrationStateMachine stateMachine;

    public GoToSleepTransition(GuestRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(GuestRegistrationStateMachine.TAG, "go2Sleep()");
        stateMachine.cancelTasks();
        stateMachine.executors.goToSleep().execute();
    }
}
