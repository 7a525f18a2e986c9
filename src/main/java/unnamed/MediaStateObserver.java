package unnamed;

import androidx.lifecycle.Observer;

/** Follows the call's media state: local video, camera preview and video controls. */
public final class MediaStateObserver implements Observer<Object> {
    public final ConversationCallFragment fragment;

    public MediaStateObserver(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        fragment.updateLocalVideoView();
        fragment.updateCameraPreview();
        fragment.updateVideoControls();
    }
}
