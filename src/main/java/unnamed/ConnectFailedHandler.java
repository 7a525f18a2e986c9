/*
 * Rx callback run when a connect attempt returns an HTTP response: it reports CONNECT_FAILED to
 * the registration state machine and then schedules a network check on it.
 */
package unnamed;

import com.torrovo.circuit.common.registration.RegistrationManagerRequest;
import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;
import rx.functions.Action1;

public final class ConnectFailedHandler implements Action1 {
    public final RegularRegistrationStateMachine machine;

    public ConnectFailedHandler(RegularRegistrationStateMachine regularRegistrationStateMachine) {
        this.machine = regularRegistrationStateMachine;
    }

    public final void call(Object obj) {
        RegularRegistrationStateMachine regularRegistrationStateMachine = this.machine;
        retrofit2.Response<?> httpResult = (retrofit2.Response<?>) obj;
        // The failure is registered before the check is scheduled, so the machine already holds
        // the CONNECT_FAILED request when the check is queued.
        regularRegistrationStateMachine.register(RegistrationManagerRequest.CONNECT_FAILED);
        regularRegistrationStateMachine.scheduleNetworkCheck(0L, 6000L);
    }
}
