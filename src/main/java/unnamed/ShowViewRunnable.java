package unnamed;

public final class ShowViewRunnable implements Runnable {
    public final ConversationFragment fragment;

    @Override
    public final void run() {
        // Visibility 0 is View.VISIBLE, so this shows the fragment's hidden view.
        fragment.hiddenView.setVisibility(0);
    }

    public ShowViewRunnable(ConversationFragment conversationFragment) {
        this.fragment = conversationFragment;
    }
}
