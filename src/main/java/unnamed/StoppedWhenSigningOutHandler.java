/*
 * A Runnable that, when run, writes a log line under the registration machine's tag and then sets
 * that machine's internal state to DISCONNECTED.
 */
package unnamed;

import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

/**
 * The application stopped after a sign-out: the machine is disconnected.
 */
public final class StoppedWhenSigningOutHandler implements Runnable {
    public final RegularRegistrationStateMachine stateMachine;

    public StoppedWhenSigningOutHandler(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(RegularRegistrationStateMachine.TAG, "stoppedWhileSigningOut()");
        // Logging comes first, so the log line is written even if the state update throws.
        stateMachine.updateInternalState(RegularRegistrationStateMachine.InternalState.DISCONNECTED);
    }
}
