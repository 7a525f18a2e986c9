package unnamed;

/**
 * Captures the fragment, key and liked state so the like update can run later as a Runnable.
 */
public final class SetStateTask implements Runnable {
    public final ConversationFeedFragment owner;
    public final String key;
    public final boolean flag;

    public SetStateTask(ConversationFeedFragment owner, String key, boolean flag) {
        this.owner = owner;
        this.key = key;
        this.flag = flag;
    }

    @Override
    public final void run() {
        ConversationFeedFragment owner = this.owner;
        String updatedKey = this.key;
        boolean liked = this.flag;

        ConversationFeedAdapter adapter = owner.feedAdapter;
        ConversationFeedAdapter.LikeTransform transform = new ConversationFeedAdapter.LikeTransform(liked);

        adapter.updateItem(updatedKey, transform);
    }
}
