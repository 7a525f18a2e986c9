package unnamed;

import android.content.Intent;

/** Starts capturing the screen with the projection the user granted, on the peer connection manager's thread. */
public final class ScreenCaptureStartTask implements Runnable {
    public final PeerConnectionManager manager;
    public final Intent intent;

    public ScreenCaptureStartTask(PeerConnectionManager manager, Intent intent) {
        this.manager = manager;
        this.intent = intent;
    }

    @Override
    public void run() {
        manager.screenCaptureIntent = intent;
        manager.updateScreenSize();
        manager.screenActive = true;
    }
}
