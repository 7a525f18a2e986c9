package unnamed;

import android.view.View;

/** A tap on the local preview or the shared screen shows or hides the call's controls, as a tap on the video does. */
public final class CameraPreviewClickListener implements View.OnClickListener {
    public final ConversationCallFragment fragment;

    public CameraPreviewClickListener(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onVideoAreaClicked();
    }
}
