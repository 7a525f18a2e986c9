/*
 * Runnable that expands the first feed row whose item has the given key.
 */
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

        // The adapter is read from the fragment when the task runs, so a replaced adapter is the
        // one updated.
        ConversationFeedAdapter adapter = owner.feedAdapter;
        // The first row with the key is expanded.
        int index = adapter.firstIndexOfItem(updatedKey);

        adapter.setItemExpandedAt(index, true);
    }
}
