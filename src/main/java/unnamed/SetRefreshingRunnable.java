/*
 * Sets the fragment's swipe-refresh indicator on or off when run, carrying the fragment and the
 * flag so the change can run later.
 */
package unnamed;

public final class SetRefreshingRunnable implements Runnable {

    public final ConversationFragment target;
    public final boolean refreshing;

    public SetRefreshingRunnable(final ConversationFragment conversationFeedFragment, final boolean refreshing) {

        this.target = conversationFeedFragment;
        this.refreshing = refreshing;
    }

    @Override
    public final void run() {
        this.target.swipeRefreshLayout.setRefreshing(this.refreshing);
    }
}
