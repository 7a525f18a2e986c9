package unnamed;

import android.view.View;

/** A tap on the shared screen shows or hides the call's controls. */
public final class ScreenshareClickListener implements View.OnClickListener {
    public final ConversationCallFragment fragment;

    public ScreenshareClickListener(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.onVideoAreaClicked();
    }
}
