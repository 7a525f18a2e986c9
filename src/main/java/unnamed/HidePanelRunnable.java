package unnamed;

import android.view.View;

public final class HidePanelRunnable implements Runnable {
    public final ConversationCallFragment owner;

    public HidePanelRunnable(ConversationCallFragment conversationCallFragment) {
        this.owner = conversationCallFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Hides the muted-by view and clears who muted, so the next mute starts
        // fresh.
        ConversationCallFragment conversationCallFragment = this.owner;
        conversationCallFragment.mutedByView.setVisibility(View.GONE);
        conversationCallFragment.mutedByUserName = null;
        conversationCallFragment.mutedByOthers = false;
    }
}
