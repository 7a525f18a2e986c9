package unnamed;

import android.view.View;

/** The switch pill: swaps the pinned video between the shared screen and the camera. */
public final class SwitchButtonClickListener implements View.OnClickListener {
    public final ConversationCallFragment fragment;

    public SwitchButtonClickListener(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AppLogger.action("ConversationCallFragment", "Switch video");
        fragment.videoStateViewModel.onSwitchPillClicked();
    }
}
