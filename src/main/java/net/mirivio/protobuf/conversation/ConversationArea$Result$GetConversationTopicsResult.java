package net.mirivio.protobuf.conversation;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import unnamed.TextHelper;

/**
 * Result page of conversation topics, plus a flag telling whether older topics remain to be
 * fetched.
 */
public final class ConversationArea$Result$GetConversationTopicsResult implements Serializable
{
    /**
     * Empty by default, so the getter returns null only if a caller sets null.
     */
    private List<ConversationTopic> conversationTopics = Collections.emptyList();
    private Boolean hasOlderTopics;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConversationArea$Result$GetConversationTopicsResult that = (ConversationArea$Result$GetConversationTopicsResult) o;

        if (conversationTopics != null ? !conversationTopics.equals(that.conversationTopics) : that.conversationTopics != null)
            return false;
        return hasOlderTopics != null ? hasOlderTopics.equals(that.hasOlderTopics) : that.hasOlderTopics == null;

    }

    public List<ConversationTopic> getConversationTopics() {
        return conversationTopics;
    }

    public boolean getHasOlderTopics() {
        // An unset flag is reported as false, meaning no older topics.
        return hasOlderTopics == null ? false : hasOlderTopics;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals checks; the two methods must change together.
        int result = 31 + (conversationTopics != null ? conversationTopics.hashCode() : 0);
        result = 31 * result + (hasOlderTopics != null ? hasOlderTopics.hashCode() : 0);
        return result;
    }

    public void setConversationTopics(List<ConversationTopic> conversationTopics) {
        this.conversationTopics = conversationTopics;
    }

    public void setHasOlderTopics(Boolean hasOlderTopics) {
        this.hasOlderTopics = hasOlderTopics;
    }

    @Override
    public String toString() {
        final StringBuilder sb = TextHelper.newBuilderString("GetConversationTopicsResult{");
        sb.append("conversationTopics=").append(conversationTopics);
        sb.append("hasOlderTopics=").append(hasOlderTopics);
        return sb.toString();
    }
}
