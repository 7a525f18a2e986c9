/*
 * Exposes the manager's cameraActive flag both as a WorkerThread.Task result and as a Callable,
 * reading the field afresh on each call.
 */
package unnamed;

public final class ManagerValueProvider implements WorkerThread.Task, java.util.concurrent.Callable<Boolean> {
    public final PeerConnectionManager manager;

    @Override
    public final Object get() {
        return Boolean.valueOf(this.manager.cameraActive);
    }

    public ManagerValueProvider(PeerConnectionManager manager) {
        this.manager = manager;
    }

    /** The same value, for WorkerThread.executeAndWait. */
    @Override
    public final Boolean call() {
        return this.manager.cameraActive;
    }
}
