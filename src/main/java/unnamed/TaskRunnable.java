package unnamed;

public final class TaskRunnable implements Runnable {
    public final ConversationFragment owner;
    public final String key;

    public TaskRunnable(ConversationFragment owner, String key) {
        this.owner = owner;
        this.key = key;
    }

    @Override
    public final void run() {
        ConversationFragment owner = this.owner;
        String updatedKey = this.key;

        ConversationFeedAdapter adapter = owner.feedAdapter;
        // The flag is set at the position firstIndexOfItem gives for the key, not at a position
        // looked up for the key itself.
        int before = adapter.firstIndexOfItem(updatedKey);

        adapter.setItemExpandedAt(before, true);
    }
}
