package unnamed;

import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

/**
 * The connect task: sets the connection up with the stored credentials while the session lives.
 */
public final class ConnectRunnable implements Runnable {
    public final RegularRegistrationStateMachine stateMachine;

    public ConnectRunnable(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(RegularRegistrationStateMachine.TAG, "connect()");
        String session = stateMachine.sessionManager.getSessionId();
        if (!stateMachine.validateSession(session == null ? "" : session)) {
            return;
        }
        stateMachine.setupConnections(stateMachine.settingsProvider.get().getValue());
    }
}
