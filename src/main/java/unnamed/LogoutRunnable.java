package unnamed;

import com.torrovo.circuit.call.JsCallException;
import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

/**
 * Ends the session on the server after the client forgot it (see clearSessionAsync).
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
    }
}
