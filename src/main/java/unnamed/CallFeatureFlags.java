package unnamed;

import android.os.Build;

/**
 * Switches of the call screen that depend on the device: head-worn devices (RealWear) start with the
 * whiteboard's drawing panel minimized, as their screens are small.
 */
public final class CallFeatureFlags {
    /** Camera controls (the camera switch and the lens texts) are off for everyone. */
    public final boolean cameraControlsDisabled;
    /** The whiteboard's drawing panel starts minimized. */
    public final boolean minimizeWhiteboardPanel;

    public CallFeatureFlags(boolean cameraControlsDisabled, boolean minimizeWhiteboardPanel) {
        this.cameraControlsDisabled = cameraControlsDisabled;
        this.minimizeWhiteboardPanel = minimizeWhiteboardPanel;
    }

    /** The flags of the device the app runs on. */
    public static CallFeatureFlags forDevice() {
        return new CallFeatureFlags(false, "RealWear".equalsIgnoreCase(Build.MANUFACTURER));
    }
}
