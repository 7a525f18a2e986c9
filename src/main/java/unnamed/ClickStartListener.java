/*
 * On click, marks the fragment's video as paused, refreshes its recording indicator, hides the
 * switch button and tells the video state view model.
 */
package unnamed;

import android.view.View;

public final class ClickStartListener implements View.OnClickListener {
    public final ConversationCallFragment fragment;

    @Override
    public final void onClick(View it) {
        ConversationCallFragment conversationCallFragment = this.fragment;
        // The flag is set before updateRecordingIndicator runs, so that call sees the paused state
        // if it reads it.
        conversationCallFragment.videoPaused = true;
        conversationCallFragment.updateRecordingIndicator();
        conversationCallFragment.switchButton.setVisibility(View.GONE);
        conversationCallFragment.videoStateViewModel.onVideoPaused();
    }

    public ClickStartListener(ConversationCallFragment conversationCallFragment) {
        super();
        this.fragment = conversationCallFragment;
    }
}
