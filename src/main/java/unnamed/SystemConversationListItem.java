/*
 * Feed entry for conversation items, whose item type is always reported as SYSTEM; populate stores
 * the item and reads contentType from the item's system part.
 */
package unnamed;

import com.torrovo.circuit.adapters.FeedListItemType;

import net.mirivio.protobuf.conversation.ConversationItem;

public class SystemConversationListItem extends FeedItem {
    public ConversationItem item;
    public ConversationItem.SystemItem.ContentType contentType;

    public SystemConversationListItem(ConversationItem conversationItem) {
        super(conversationItem);
    }

    @Override
    public FeedListItemType getItemType() {
        return FeedListItemType.SYSTEM;
    }

    @Override
    public void populate(ConversationItem conversationItem) {
        this.item = conversationItem;
        this.contentType = conversationItem.getSystem().getType();
    }
}
