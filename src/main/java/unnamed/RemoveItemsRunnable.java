/*
 * Removes a collection of items from the conversation adapter and notifies its observers that a
 * range was removed at the given position.
 */
package unnamed;

import java.util.Collection;
import java.util.Objects;

public final class RemoveItemsRunnable implements Runnable {
    public final ConversationFragment fragment;
    public final Collection items;
    public final int position;

    public RemoveItemsRunnable(ConversationFragment conversationFragment, Collection collection, int i) {
        this.fragment = conversationFragment;
        this.items = collection;
        this.position = i;
    }

    @Override
    public final void run() {
        ConversationFragment fragment = this.fragment;
        Collection items = this.items;
        int position = this.position;
        ConversationAdapter adapter = fragment.adapter;
        Objects.requireNonNull(adapter);
        // A negative position skips both the removal and the notification. Otherwise the range
        // length is the collection's size, so position 5 with 3 items reports positions 5 to 7 as
        // removed.
        if (position > -1) {
            adapter.items.removeAll(items);
            int size = items.size();
            adapter.observers.notifyRangeRemoved(position, size);
        }
    }
}
