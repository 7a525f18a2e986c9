package unnamed;

import android.view.View;

/** A tap on the whiteboard outside drawing mode shows or hides the call's controls. */
public final class WhiteboardClickListener implements View.OnClickListener {
    public final ConversationCallFragment fragment;

    public WhiteboardClickListener(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.whiteboardView.getInDrawingMode()) {
            fragment.onVideoAreaClicked();
        }
    }
}
