/*
 * Error callback for an Rx subscription: any Throwable, whatever its kind, feeds one
 * CONNECT_FAILED request into the registration state machine, and the error itself is neither
 * logged nor passed on.
 */
package unnamed;

import com.torrovo.circuit.common.registration.RegistrationManagerRequest;
import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

import rx.functions.Action1;

/**
 * The connection setup failed: the machine hears CONNECT_FAILED.
 */
public final class SetupErrorHandler implements Action1<Throwable> {
    public final RegularRegistrationStateMachine stateMachine;

    public SetupErrorHandler(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void call(Throwable error) {
        stateMachine.register(RegistrationManagerRequest.CONNECT_FAILED);
    }
}
