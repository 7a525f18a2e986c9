/*
 * When run, it reads the fragment's current feed adapter, sets its headerState to null and empties
 * its pendingItems. The adapter is looked up at run time, not when the runnable is built.
 */
package unnamed;

public final class ClearPendingRunnable implements Runnable {

    public final ConversationFragment fragment;

    public ClearPendingRunnable(ConversationFragment conversationFeedFragment) {
        this.fragment = conversationFeedFragment;
    }

    @Override
    public final void run() {
        ConversationFeedAdapter conversationFeedAdapter = this.fragment.feedAdapter;
        conversationFeedAdapter.headerState = null;
        conversationFeedAdapter.pendingItems.clear();
    }
}
