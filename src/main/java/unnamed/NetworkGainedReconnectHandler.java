/*
 * Runs on the registration state machine it holds: it clears pending tasks, marks the machine
 * RECONNECTING_2, then asks the registration service to reconnect.
 */
package unnamed;

import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

/**
 * The network came back while the SDK reconnects: it reconnects now.
 */
public final class NetworkGainedReconnectHandler implements Runnable {
    public final RegularRegistrationStateMachine stateMachine;

    public NetworkGainedReconnectHandler(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(RegularRegistrationStateMachine.TAG, "networkConnectivityGainedWhileReconnecting()");
        stateMachine.cancelTasks();
        stateMachine.updateInternalState(RegularRegistrationStateMachine.InternalState.RECONNECTING_2);
        try {
            stateMachine.registrationSvc.reconnect().enqueue();
        } catch (com.torrovo.circuit.call.JsCallException e) {
            AppLogger.errorWithThrowable(RegularRegistrationStateMachine.TAG, e);
            stateMachine.register(com.torrovo.circuit.common.registration.RegistrationManagerRequest.RECONNECT_FAILED);
        }
    }
}
