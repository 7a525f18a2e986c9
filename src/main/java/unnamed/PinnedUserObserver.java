package unnamed;

import androidx.lifecycle.Observer;

/** A new pinned user changes what may be recorded and which video shows large. */
public final class PinnedUserObserver implements Observer<String> {
    public final ConversationCallFragment fragment;

    public PinnedUserObserver(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(String value) {
        fragment.updateRecordingMenuState();
        fragment.updateLocalVideoView();
        fragment.updateCallActions();
    }
}
