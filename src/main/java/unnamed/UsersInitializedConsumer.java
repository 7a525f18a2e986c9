/*
 * On a user-initialized event for an item id, finds the matching feed row and asks the adapter to
 * redraw it.
 */
package unnamed;

import android.text.TextUtils;

public final class UsersInitializedConsumer implements Consumer {
    public final ConversationFragment host;

    @Override
    public final void accept(Object value) {
        ConversationFragment conversationFragment = this.host;
        String itemId = (String) value;
        AppLogger.debug("ConversationFeedFragment", "Feed list item updated due to UsersInitializedEvent, itemId: " + itemId);
        ConversationFeedAdapter conversationFeedAdapter = conversationFragment.feedAdapter;
        // Stops at the first match. TextUtils.equals treats two nulls as equal, and an id that is
        // not found leaves the feed unchanged.
        for (int i = 0; i < conversationFeedAdapter.items.size(); i++) {
            if (TextUtils.equals(conversationFeedAdapter.items.get(i).getItemId(), itemId)) {
                conversationFeedAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    public UsersInitializedConsumer(ConversationFragment conversationFragment) {
        this.host = conversationFragment;
    }
}
