/*
 * Asks the reply screen's adapter to update the row for messageId through a LikeTransform that
 * carries selected. The flag is fixed at construction, so each new like state needs a new task.
 */
package unnamed;

/**
 * Shows a reply as liked or not (the like presenter's answer).
 */
public final class SelectionChangeTask implements Runnable {
    public final ReplyOnMessageFragment fragment;
    public final String messageId;
    public final boolean selected;

    public SelectionChangeTask(ReplyOnMessageFragment fragment, String messageId, boolean selected) {
        this.fragment = fragment;
        this.messageId = messageId;
        this.selected = selected;
    }

    @Override
    public void run() {
        fragment.adapter.updateItem(messageId, new ConversationFeedAdapter.LikeTransform(selected));
    }
}
