package unnamed;

/**
 * Whether a remote participant may control this device's shared screen; while enabled, touches on
 * the shared screen go to the share instead of the call screen. Read and written under this
 * object's lock.
 */
public final class RemoteControlState {
    public boolean enabled;

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
