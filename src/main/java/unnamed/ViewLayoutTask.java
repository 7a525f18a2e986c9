package unnamed;

import android.view.View;

/** Runs once the call screen is laid out: shows the local video and the camera switch. */
public final class ViewLayoutTask implements Runnable {
    public final ConversationCallFragment fragment;
    public final View view;

    public ViewLayoutTask(ConversationCallFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void run() {
        if (!view.isAttachedToWindow()) {
            return;
        }
        fragment.updateLocalVideoView();
        fragment.updateCameraSwitchVisibility(fragment.mediaState.isCameraEnabled());
    }
}
