/*
 * Runs a re-login on the regular registration state machine by setting its connections up again
 * with the current settings.
 */
package unnamed;

import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

/**
 * Signs in again on the live connection with the stored credentials.
 */
public final class ReLoginHandler implements Runnable {
    public final RegularRegistrationStateMachine stateMachine;

    public ReLoginHandler(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(RegularRegistrationStateMachine.TAG, "reLoginWhileConnected()");
        // The settings are read from the provider when run is called, not when the handler is
        // built.
        stateMachine.setupConnections(stateMachine.settingsProvider.get().getValue());
    }
}
