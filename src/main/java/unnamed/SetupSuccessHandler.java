/*
 * Success callback for an Rx subscription: each emitted item, whatever its value, feeds one
 * CONNECT_SUCCEED request into the registration state machine, so a stream that emits twice
 * registers twice.
 */
package unnamed;

import com.torrovo.circuit.common.registration.RegistrationManagerRequest;
import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

import rx.functions.Action1;

/**
 * The connection setup succeeded: the machine hears CONNECT_SUCCEED.
 */
public final class SetupSuccessHandler implements Action1<Object> {
    public final RegularRegistrationStateMachine stateMachine;

    public SetupSuccessHandler(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void call(Object result) {
        stateMachine.register(RegistrationManagerRequest.CONNECT_SUCCEED);
    }
}
