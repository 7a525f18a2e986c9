package unnamed;

import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

/**
 * Wakes the connection up again.
 */
public final class WakeUpWhenReconnecting2Handler implements Runnable {
    public final RegularRegistrationStateMachine stateMachine;

    public WakeUpWhenReconnecting2Handler(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        stateMachine.wakeUpWhileConnected();
    }
}
