/*
 * Handles clicks on a conversation's popup menu by building a shareable link and copying it to the
 * clipboard. The conversation id comes from the feed item, and the server URL comes from the
 * fragment's link manager through its URL provider's settings; HttpUtility.formRequestUrl joins
 * the two. For the message entry, the item id is appended as an item query parameter. Each handled
 * click shows a short toast and logs an info line, while any other menu id returns false.
 */
package unnamed;

import android.view.MenuItem;
import android.widget.Toast;

import com.torrovo.circuit.R;

public final class ConversationMenuListener implements ItemPopupMenu.OnMenuItemClickListener {
	// Instance Fields
    public final ConversationFragment fragment;
    public final FeedItem conversation;
    
    // Interface Methods
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ConversationFragment fragment = this.fragment;
        FeedItem conversation = this.conversation;
        boolean handled = true;
        switch (menuItem.getItemId()) {
            case R.id.action_copy_link_conversation: {
                ConversationLinkManager linkManager = fragment.linkManager;
                String conversationId = conversation.conversationId;
                // The link manager's fields are cast to concrete types to reach copy() and the
                // settings; a field of any other type would throw ClassCastException here.
                ClipboardHelper clipboard = (ClipboardHelper) linkManager.clipboard;
                ConversationUrlProvider urlProvider = (ConversationUrlProvider) linkManager.urlProvider;
                String link = HttpUtility.formRequestUrl(urlProvider.settings.getServerUrl(), conversationId);
                clipboard.copy(link);
                Toast.makeText(fragment.requireContext(), R.string.res_CopiedToClipboard, Toast.LENGTH_SHORT).show();
                AppLogger.info("ConversationFeedFragment", "Link to conversation copied.");
                break;
            }
            case R.id.action_copy_link_message: {
                ConversationLinkManager linkManager = fragment.linkManager;
                String conversationId = conversation.conversationId;
                String itemId = conversation.getItemId();
                ClipboardHelper clipboard = (ClipboardHelper) linkManager.clipboard;
                ConversationUrlProvider urlProvider = (ConversationUrlProvider) linkManager.urlProvider;
                String serverUrl = urlProvider.settings.getServerUrl();
                String conversationUrl = HttpUtility.formRequestUrl(serverUrl, conversationId);
                String link;
                // If any of the three parts is empty, an empty string is still copied and the
                // toast still shows; otherwise, item 42 yields the conversation URL followed by
                // ?item=42.
                if (!HttpUtility.isEmpty(serverUrl) && !HttpUtility.isEmpty(conversationUrl) && !HttpUtility.isEmpty(itemId)) {
                    link = conversationUrl + "?item=" + itemId;
                } else {
                    link = "";
                }
                clipboard.copy(link);
                Toast.makeText(fragment.requireContext(), R.string.res_CopiedToClipboard, Toast.LENGTH_SHORT).show();
                AppLogger.info("ConversationFeedFragment", "Link to conversation message copied.");
                break;
            }
            default:
                handled = false;
                break;
        }
        return handled;
    }
    
    // Constructors
    public ConversationMenuListener(ConversationFragment conversationFragment, FeedItem feedItem) {
        this.fragment = conversationFragment;
        this.conversation = feedItem;
    }
    
}
