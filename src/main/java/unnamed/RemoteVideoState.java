package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether the call screen receives remote video now; set as the video state changes. */
public final class RemoteVideoState {
    public final AtomicBoolean subscribed = new AtomicBoolean(false);

    /** True while remote video is subscribed. */
    public boolean isActive() {
        return subscribed.get();
    }
}
