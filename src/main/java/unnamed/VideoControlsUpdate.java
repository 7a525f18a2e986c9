/*
 * Syncs the call screen's camera button, camera switch and menu options with the fragment's media
 * state. It reads camera, desktop share and remote video in turn, setting each matching control.
 */
package unnamed;

/** Brings the camera button, the camera switch and the call menu in line with the video state. */
public final class VideoControlsUpdate implements Runnable {
    public final ConversationCallFragment fragment;

    public VideoControlsUpdate(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean cameraOn = fragment.mediaState.isCameraEnabled();
        fragment.mediaToolbar.setCameraChecked(cameraOn);
        // The camera button is enabled on every run, whatever the camera state.
        fragment.mediaToolbar.setCameraEnabled(true);
        fragment.updateCameraSwitchVisibility(cameraOn);
        boolean sharing = fragment.mediaState.isDesktopShared();
        // The start and stop share options get opposite values, so exactly one shows; the incoming
        // video pair below works the same way.
        fragment.startScreenShareOption.setVisible(!sharing);
        fragment.stopScreenShareOption.setVisible(sharing);
        boolean remoteOn = fragment.mediaState.isRemoteVideoAllowed();
        fragment.disableIncomingVideoOption.setVisible(remoteOn);
        fragment.enableIncomingVideoOption.setVisible(!remoteOn);
    }
}
