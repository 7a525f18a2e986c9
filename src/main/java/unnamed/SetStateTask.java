/*
 * Runnable that, when run, updates the owner's feed item matching key through a LikeTransform
 * built from the stored flag.
 */
package unnamed;

public final class SetStateTask implements Runnable {
    public final ConversationFragment owner;
    public final String key;
    public final boolean flag;

    public SetStateTask(ConversationFragment owner, String key, boolean flag) {
        this.owner = owner;
        this.key = key;
        this.flag = flag;
    }

    @Override
    public final void run() {
        ConversationFragment owner = this.owner;
        String updatedKey = this.key;
        boolean liked = this.flag;

        // The fragment's adapter is read when the task runs, not when it is built.
        ConversationFeedAdapter adapter = owner.feedAdapter;
        ConversationFeedAdapter.LikeTransform transform = new ConversationFeedAdapter.LikeTransform(liked);

        adapter.updateItem(updatedKey, transform);
    }
}
