/*
 * Base for rows of a conversation feed: the constructor copies identity, timing and retention
 * fields from a ConversationItem, then lets each subclass read the rest in populate, and
 * subclasses report their row type through getItemType. The remaining public fields hold mutable
 * display state, such as read, collapsed, selected and pending flags, plus the parent link that
 * hasParent tests.
 */
package unnamed;

import com.torrovo.circuit.adapters.FeedListItemType;

import net.mirivio.protobuf.conversation.ConversationItem;

public abstract class FeedItem {

    public final boolean parentItem;
    public final long latestReplyTime;
    public final String conversationId;
    public final String itemId ;
    public final String threadId;
    public String replyRef;
    public long creationTime;
    public final ConversationItem.DataRetentionStatus retentionState;
    public boolean read;
    public boolean replied;
    public boolean collapsed = false;
    public boolean expanded;
    public String creatorId;
    /**
     * Starts equal to creationTime but is not final, so the ordering value can be changed later
     * without touching creationTime.
     */
    public long sortTime;
    public String label;
    public FeedItemViewState viewState = new FeedItemViewState();
    public FeedItem parent;
    public boolean selected;
    public boolean pending;
    public boolean lastInThread;

    public abstract FeedListItemType getItemType();

    public FeedItem(ConversationItem item) {
        itemId = item.getItemId();
        threadId = item.getThreadId();
        creationTime = item.getCreationTime();
        latestReplyTime = item.getLatestReplyTime();
        conversationId = item.getConvId();
        parentItem = item.getIsParent();
        retentionState = item.getDataRetentionState();
        sortTime = item.getCreationTime();
        creatorId = item.getCreatorId();
        // populate runs inside this constructor, before a subclass's own field initializers; a
        // subclass field with an initializer is reset to that value after populate returns, so
        // populate must not rely on such fields.
        populate(item);
    }

    public abstract void populate(ConversationItem item);

    public boolean isRead() {
        return read;
    }

    public void setReplyRef(String replyRef) {
        this.replyRef = replyRef;
    }

    public boolean hasParent() {
        return parent != null;
    }

    public String getItemId() {
        return itemId;
    }

    public FeedItem getParent() {
        return parent;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public String getThreadId() {
        return threadId;
    }

    public String getConversationId() {
        return conversationId;
    }

    public boolean isParentItem() {
        return parentItem;
    }

    public boolean isReplied() {
        return replied;
    }

    /**
     * Whether the row is the last of its thread; the feed adapter sets it on binding from the row
     * that follows.
     */
    public boolean isLast() {
        return lastInThread;
    }

    public void setLastInThread(boolean last) {
        lastInThread = last;
    }

    /**
     * A row marked pending (new rows were inserted next to it and it waits for them) shows no
     * reply input.
     */
    public boolean hidesReplyInput() {
        return pending;
    }
}
