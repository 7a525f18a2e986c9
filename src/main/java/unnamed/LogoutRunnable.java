package unnamed;

import com.torrovo.circuit.call.JsCallException;
import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;
import com.torrovo.circuit.common.states.ApplicationManagerState;

/**
 * Ends the session on the server after the client forgot it (see clearSessionAsync); the user's
 * business logic has then stopped, which takes the machine out of SIGNING_OUT for the next sign-in.
 */
public final class LogoutRunnable implements Runnable {
    public final RegularRegistrationStateMachine stateMachine;

    public LogoutRunnable(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(RegularRegistrationStateMachine.TAG, "logout");
        try {
            stateMachine.registrationSvc.logout().enqueue();
        } catch (JsCallException e) {
            AppLogger.errorWithThrowable(RegularRegistrationStateMachine.TAG, e);
        }
        stateMachine.onApplicationStateChanged(ApplicationManagerState.STOPPED);
    }
}
