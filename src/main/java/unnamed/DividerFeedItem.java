/*
 * A FeedItem of type DIVIDER that carries no content: both ids are empty strings, and populate
 * ignores the conversation item it is given.
 */
package unnamed;

import com.torrovo.circuit.adapters.FeedListItemType;

import net.mirivio.protobuf.conversation.ConversationItem;

public class DividerFeedItem extends FeedItem {
  public DividerFeedItem(ConversationItem conversationItem) {
    super(conversationItem);
  }

  @Override
  public String getItemId() {
    return "";
  }

  @Override
  public FeedListItemType getItemType() {
    return FeedListItemType.DIVIDER;
  }

  @Override
  public String getThreadId() {
    return "";
  }

  @Override
  public void populate(ConversationItem conversationItem) {
  }
}
