package unnamed;

import android.view.View;

/** Shows the local camera preview while the camera sends video, and hides it otherwise. */
public final class CameraPreviewUpdate implements Runnable {
    public final ConversationCallFragment fragment;

    public CameraPreviewUpdate(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean cameraOn = fragment.mediaState.isCameraEnabled();
        fragment.cameraPreviewLayout.setVisibility(cameraOn ? View.VISIBLE : View.GONE);
        fragment.updateCameraSwitchVisibility(cameraOn);
    }
}
