/*
 * Runnable that refreshes the adapter row at position and inserts items right after it. It clears
 * that row's pending flag when the first new item's id equals the row's anchor.
 */
package unnamed;

import java.util.List;

public final class ItemUpdateTask implements Runnable {

    public final ReplyOnMessageFragment owner;
    public final int position;
    public final List items;

    @Override
    public final void run() {
        ReplyOnMessageFragment fragment = this.owner;
        int position = this.position;
        List items = this.items;
        ListItem listItem = (ListItem) fragment.adapter.items.get(position);
        Object firstItem = items.get(0);
        // items must hold at least one element, because get(0) reads the first one.
        if (listItem.anchorItemId.equals(((ListItem) firstItem).itemId)) {
            listItem.pending = false;
        }
        int next = position + 1;
        // The row is refreshed before the insertion, so position still points at it.
        fragment.adapter.observable.notifyItemRangeChanged(position, 1, null);
        fragment.adapter.insertItems(items, next);
    }

    public ItemUpdateTask(ReplyOnMessageFragment owner, int position, List items) {
        this.owner = owner;
        this.position = position;
        this.items = items;
    }
}
