/*
 * Pairs two conversation items, a parent item and a last item, in a mutable serializable bean. Its
 * equality and hash depend on both references through ConversationItem's own equals and hashCode.
 */
package net.mirivio.protobuf.conversation;

import java.io.Serializable;

import unnamed.TextHelper;

public final class ConversationTopic implements Serializable {
    private ConversationItem lastItem;
    private ConversationItem parentItem;

    public ConversationItem getLastItem() {
        return lastItem;
    }

    public ConversationItem getParentItem() {
        return parentItem;
    }

    public void setLastItem(ConversationItem lastItem) {
        this.lastItem = lastItem;
    }

    public void setParentItem(ConversationItem parentItem) {
        this.parentItem = parentItem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (ConversationTopic.class != obj.getClass()) {
            return false;
        } else {
            ConversationTopic topic = (ConversationTopic)obj;
            // The parent is compared first; either field may be null, and two nulls count as a
            // match.
            if (parentItem != null ? !parentItem.equals(topic.parentItem) : topic.parentItem != null) {
                return false;
            } else {
                return !(lastItem != null ? !lastItem.equals(topic.lastItem) : topic.lastItem != null);
            }
        }
    }

    @Override
    public int hashCode() {
        // With both items null, the hash is 31 * 31 = 961.
        int result = 31 + (parentItem != null ? parentItem.hashCode() : 0);
        return 31 * result + (lastItem != null ? lastItem.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints the parent before the last item, the same order that equals uses.
        return TextHelper.newStringBuilder("ConversationTopic{parentItem=")
                .append(parentItem)
                .append("lastItem=")
                .append(lastItem)
                .toString();
    }
}
