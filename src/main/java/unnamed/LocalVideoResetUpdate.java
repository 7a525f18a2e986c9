package unnamed;

/** Clears the local preview after the local video changed source, then shows what is sent now. */
public final class LocalVideoResetUpdate implements Runnable {
    public final ConversationCallFragment fragment;

    public LocalVideoResetUpdate(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.cameraPreviewLayout.localVideoView.clearImage();
        fragment.updateLocalVideoView();
        fragment.updateCameraSwitchVisibility(fragment.mediaState.isCameraEnabled());
    }
}
