package unnamed;

public final class MarkReadRunnable implements Runnable {

    public final ConversationFragment fragment;
    public final String itemId;

    public MarkReadRunnable(ConversationFragment conversationFeedFragment, String str) {
        this.fragment = conversationFeedFragment;
        this.itemId = str;
    }

    @Override
    public final void run() {
        // Does nothing when no item has the id; otherwise it marks the item collapsed and notifies
        // the position firstIndexOfItem gives for the same id.
        ConversationFragment conversationFeedFragment = this.fragment;
        String str = this.itemId;
        ConversationFeedAdapter conversationFeedAdapter = conversationFeedFragment.feedAdapter;
        FeedItem conversationItemInDateGroup = conversationFeedAdapter.findItemById(str);
        if (conversationItemInDateGroup != null) {
            conversationItemInDateGroup.collapsed = true;
            conversationFeedAdapter.notifyItemChanged(conversationFeedAdapter.firstIndexOfItem(str));
        }
    }
}
