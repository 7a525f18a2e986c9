package unnamed;

/** Switches the screen-share menu items and the local preview when sharing starts or stops. */
public final class ScreenShareStateUpdate implements Runnable {
    public final ConversationCallFragment fragment;
    public final boolean screenShareActive;

    public ScreenShareStateUpdate(ConversationCallFragment fragment, boolean screenShareActive) {
        this.fragment = fragment;
        this.screenShareActive = screenShareActive;
    }

    @Override
    public void run() {
        fragment.startScreenShareOption.setVisible(!screenShareActive);
        fragment.stopScreenShareOption.setVisible(screenShareActive);
        fragment.updateLocalVideoView();
        fragment.updateCameraPreview();
    }
}
