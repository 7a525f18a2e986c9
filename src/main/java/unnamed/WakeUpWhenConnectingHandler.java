package unnamed;

import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

/**
 * Wakes the connection up again.
 */
public final class WakeUpWhenConnectingHandler implements Runnable {
    public final RegularRegistrationStateMachine stateMachine;

    public WakeUpWhenConnectingHandler(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        stateMachine.wakeUpWhileConnected();
    }
}
