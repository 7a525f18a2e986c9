/*
 * Handles a failed connection setup, started by sign-in, on the regular registration state
 * machine. It logs, cancels pending tasks and reports OFFLINE, and leaves the internal state as it
 * was. Unlike the connecting-failure handler, it schedules no retry.
 */
package unnamed;

import com.torrovo.circuit.common.registration.RegularRegistrationStateMachine;

/**
 * The setup that the sign-in started failed: the machine stays disconnected and offline.
 */
public final class ConnectFailedWhileDisconnectedHandler implements Runnable {
    public final RegularRegistrationStateMachine stateMachine;

    public ConnectFailedWhileDisconnectedHandler(RegularRegistrationStateMachine stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void run() {
        AppLogger.info(RegularRegistrationStateMachine.TAG, "connectFailedWhileDisconnected()");
        stateMachine.cancelTasks();
        stateMachine.updateConnectivityState(com.torrovo.circuit.connectivitystate.ConnectivityState.OFFLINE);
    }
}
