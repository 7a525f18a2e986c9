/*
 * A task that only forwards to the regular registration state machine's wakeUpWhileConnected, so
 * that step can be posted or scheduled.
 */
package unnamed;

import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

/**
 * Wakes the connection up again.
 */
public final class WakeUpWhenConnectedHandler implements Runnable {
    public final RegularRegistrationStateMachine stateMachine;

    public WakeUpWhenConnectedHandler(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        stateMachine.wakeUpWhileConnected();
    }
}
