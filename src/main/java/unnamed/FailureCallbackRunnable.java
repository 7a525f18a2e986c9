/*
 * Captures an owner, a callback and an error, so that a failure report can be run later as a
 * Runnable.
 */
package unnamed;

public final class FailureCallbackRunnable implements Runnable {
    public final CallbackExecutorFactory.ExecutorCall.ForwardingCallback owner;
    public final ResponseCallback callback;
    public final Throwable error;

    @Override
    public final void run() {
        CallbackExecutorFactory.ExecutorCall.ForwardingCallback owner = this.owner;
        ResponseCallback callback = this.callback;
        Throwable error = this.error;
        // The callback receives the owner's outer object, not the owner itself, along with the
        // stored error.
        callback.onFailure(owner.outer, error);
    }

    public FailureCallbackRunnable(CallbackExecutorFactory.ExecutorCall.ForwardingCallback owner, ResponseCallback callback, Throwable error) {
        this.owner = owner;
        this.callback = callback;
        this.error = error;
    }
}
