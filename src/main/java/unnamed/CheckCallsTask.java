package unnamed;

import com.torrovo.circuit.call.JsCallException;

/**
 * Checks, some time after a call event, whether a call is still active: the registration sleeps
 * once none is and the app is hidden; while one is, the check comes again.
 */
public final class CheckCallsTask implements Runnable {
    public final RegistrationManager manager;
    public final long delay;

    public CheckCallsTask(RegistrationManager manager, long delay) {
        this.manager = manager;
        this.delay = delay;
    }

    @Override
    public void run() {
        boolean inCall;
        try {
            inCall = manager.callControl.getActiveCall().result() != null;
        } catch (JsCallException e) {
            AppLogger.warningWithThrowable("RegistrationManager", e);
            inCall = false;
        }
        AppLogger.info("RegistrationManager", "checkCalls after %dms: active call: %b", delay, inCall);
        synchronized (manager) {
            manager.updateSleepState(manager.appVisible, inCall, false);
            if (inCall) {
                manager.scheduleCheckCalls(false);
            }
        }
    }
}
