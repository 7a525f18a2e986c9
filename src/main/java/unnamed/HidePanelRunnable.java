package unnamed;

public final class HidePanelRunnable implements Runnable {
    public final ConversationCallFragment owner;

    public HidePanelRunnable(ConversationCallFragment conversationCallFragment) {
        this.owner = conversationCallFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Hides the muted-by view (8 is View.GONE) and clears who muted, so the next mute starts
        // fresh.
        ConversationCallFragment conversationCallFragment = this.owner;
        conversationCallFragment.mutedByView.setVisibility(8);
        conversationCallFragment.mutedByUserName = null;
        conversationCallFragment.mutedByOthers = false;
    }
}
