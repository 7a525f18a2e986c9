/*
 * A Runnable that holds a fragment, a message id and a flag state. When run, it asks the
 * fragment's feed adapter to update that message's row with a FlagTransform carrying the state.
 */
package unnamed;

/**
 * Shows a reply as flagged or not (the flag presenter's answer).
 */
public final class FeatureToggleTask implements Runnable {
    public final ReplyOnMessageFragment fragment;
    public final String messageId;
    public final boolean selected;

    public FeatureToggleTask(ReplyOnMessageFragment fragment, String messageId, boolean selected) {
        this.fragment = fragment;
        this.messageId = messageId;
        this.selected = selected;
    }

    @Override
    public void run() {
        fragment.adapter.updateItem(messageId, new ConversationFeedAdapter.FlagTransform(selected));
    }
}
