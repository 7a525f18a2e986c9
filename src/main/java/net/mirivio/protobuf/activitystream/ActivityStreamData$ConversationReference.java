package net.mirivio.protobuf.activitystream;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Names a conversation by convId together with its topic. Either may be null.
 */
public final class ActivityStreamData$ConversationReference implements Serializable {
    private String convId;
    private String topic;

    /**
     * Topic takes part in equality, so the same convId with a different topic is a different
     * reference.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class otherClass = o.getClass();
            if (ActivityStreamData$ConversationReference.class == otherClass) {
                ActivityStreamData$ConversationReference other = (ActivityStreamData$ConversationReference) o;
                String convId = this.convId;
                if (convId != null ? !convId.equals(other.convId) : other.convId != null) {
                    return false;
                }
                String topic = this.topic;
                String otherTopic = other.topic;
                if (topic != null ? !topic.equals(otherTopic) : otherTopic != null) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    public String getConvId() {
        return this.convId;
    }

    public String getTopic() {
        return this.topic;
    }

    /**
     * Folds convId then topic with multiplier 31. Both null gives 961. Must cover the same fields
     * as equals.
     */
    public int hashCode() {
        String convId = this.convId;
        int hash$ = ((convId != null ? convId.hashCode() : 0) + 31) * 31;
        String topic = this.topic;
        return hash$ + (topic != null ? topic.hashCode() : 0);
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String toString() {
        return TextHelper.newBuilderString("ConversationReference{convId=").append(this.convId).append("topic=").append(this.topic).toString();
    }
}
