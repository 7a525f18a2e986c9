package unnamed;

import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

/**
 * Goes to sleep during a connection attempt or a reconnect (states CONNECTING, CONNECTING_2,
 * RECONNECTING and RECONNECTING_2).
 */
public final class SleepWhenConnectingHandler implements Runnable {
    public final RegularRegistrationStateMachine stateMachine;

    public SleepWhenConnectingHandler(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(RegularRegistrationStateMachine.TAG, "go2SleepWhileConnectingOrConnecting2OrReconnectingOrReconnecting2()");
        stateMachine.cancelTasks();
        try {
            stateMachine.registrationSvc.go2Sleep().enqueue();
        } catch (com.torrovo.circuit.call.JsCallException e) {
            AppLogger.errorWithThrowable(RegularRegistrationStateMachine.TAG, e);
        }
        // With FCM the connection closes and a push wakes the app; without it the connection stays.
        if (stateMachine.isFcmEnabled()) {
            stateMachine.scheduleDisconnect();
            stateMachine.updateInternalState(RegularRegistrationStateMachine.InternalState.FCM);
        }
    }
}
