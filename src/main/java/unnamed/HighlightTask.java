package unnamed;

/**
 * Scrolls the reply list to one item and marks it selected for a while (timeout, in ms); an item
 * not in the list is ignored.
 */
public final class HighlightTask implements Runnable {
    public final ReplyOnMessageFragment fragment;
    public final int timeout;
    public final String itemId;

    public HighlightTask(ReplyOnMessageFragment fragment, int timeout, String itemId) {
        this.fragment = fragment;
        this.timeout = timeout;
        this.itemId = itemId;
    }

    @Override
    public void run() {
        ConversationFeedAdapter adapter = fragment.adapter;
        FeedItem item = adapter.findItemById(itemId);
        if (item == null) {
            return;
        }
        int index = adapter.items.indexOf(item);
        item.selected = true;
        adapter.notifyItemChanged(index);
        fragment.layoutManager.scrollToPositionWithOffset(index, 0);
        fragment.recyclerView.postDelayed(() -> {
            item.selected = false;
            int position = adapter.items.indexOf(item);
            if (position > -1) {
                adapter.notifyItemChanged(position);
            }
        }, timeout);
    }
}
