/*
 * Returns the owner's screenActive value through both get and call, so it can run as a
 * WorkerThread task or as a Callable.
 */
package unnamed;

public final class StateProvider implements WorkerThread.Task, java.util.concurrent.Callable<Boolean> {
    public final PeerConnectionManager owner;

    public StateProvider(final PeerConnectionManager owner) {
        this.owner = owner;
    }

    @Override
    public final Object get() {
        return this.owner.screenActive;
    }

    /** The same value, for WorkerThread.executeAndWait. */
    @Override
    public final Boolean call() {
        return this.owner.screenActive;
    }
}
