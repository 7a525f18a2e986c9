/*
 * Runnable that inserts a ListItem into the conversation feed at a given index and notifies the
 * adapter, then has the fragment react and bind the item.
 */
package unnamed;

import java.util.List;

public final class ItemMoveTask implements Runnable {
    public final ConversationFragment host;
    public final int index;
    public final ListItem item;
    public final List items;

    public ItemMoveTask(ConversationFragment conversationFragment, int i, ListItem listItem, List list) {
        this.host = conversationFragment;
        this.index = i;
        this.item = listItem;
        this.items = list;
    }

    @Override
    public final void run() {
        ConversationFragment host = this.host;
        int index = this.index;
        ListItem item = this.item;
        List items = this.items;
        // The id of the entry already at index is compared case-insensitively with the new itemId,
        // and a mismatch marks the item pending; index must be below the list size, or get throws.
        if (!host.feedAdapter.items.get(index).getItemId().equalsIgnoreCase(item.itemId)) {
            item.pending = true;
        }
        ConversationFeedAdapter conversationFeedAdapter = host.feedAdapter;
        conversationFeedAdapter.items.add(index, item);
        conversationFeedAdapter.listUpdater.notifyInserted(index, 1);
        host.onItemAdded(index);
        host.bindItem(item.id, items);
    }
}
