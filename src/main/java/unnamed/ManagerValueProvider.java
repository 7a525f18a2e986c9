package unnamed;

/**
 * Returns manager.cameraActive as a Boolean, read when get runs.
 */
public final class ManagerValueProvider implements WorkerThread.Task {
    public final PeerConnectionManager manager;

    @Override
    public final Object get() {
        return Boolean.valueOf(this.manager.cameraActive);
    }

    public ManagerValueProvider(PeerConnectionManager manager) {
        this.manager = manager;
    }
}
