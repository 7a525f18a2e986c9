package unnamed;

import android.view.View;

/** Takes a still image of the video shown; the result comes back through the capture state. */
public final class TakeVideoFrameClickListener implements View.OnClickListener {
    public final ConversationCallFragment fragment;

    public TakeVideoFrameClickListener(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppLogger.action("ConversationCallFragment", "Take video frame");
        view.setEnabled(false);
        fragment.cameraPreviewHelper.capture();
    }
}
