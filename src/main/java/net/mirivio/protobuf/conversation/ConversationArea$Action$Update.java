package net.mirivio.protobuf.conversation;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Holds three nullable strings. equals matches null only to null, and hashCode counts null as 0.
 */
public final class ConversationArea$Action$Update implements Serializable
{
    private String convId;
    private String topic;
    private String description;
    public ConversationArea$Action$Update()
    {
        super();
    }
    @Override
    public boolean equals(Object object)
    {
        boolean result = this == object;
        if (! result && null != object)
        {
            if (ConversationArea$Action$Update.class == object.getClass())
            {
                final ConversationArea$Action$Update other = ((ConversationArea$Action$Update)object);
                result = (null != this.convId ? this.convId.equals(other.convId) : null == other.convId)
                             && (null != this.topic ? this.topic.equals(other.topic) : null == other.topic)
                             && (null != this.description ? this.description.equals(other.description) : null == other.description);
            }
        }
        return result;
    }
    public String getConvId()
    {
        return this.convId;
    }
    public String getDescription()
    {
        return this.description;
    }
    public String getTopic()
    {
        return this.topic;
    }
    @Override
    public int hashCode()
    {
        // Same field order as equals. With all three null the result is 29791, that is 31 * (31 *
        // 31).
        return 31
                   * (31
                          * (31 + (null != this.convId ? this.convId.hashCode() : 0))
                          + (null != this.topic ? this.topic.hashCode() : 0))
                   + (null != this.description ? this.description.hashCode() : 0);
    }
    public void setConvId(String convId)
    {
        this.convId = convId;
    }
    public void setDescription(String description)
    {
        this.description = description;
    }
    public void setTopic(String topic)
    {
        this.topic = topic;
    }
    @Override
    public String toString()
    {
        return TextHelper.newBuilderString("Update{convId=").append(this.convId).append(", topic=").append(this.topic).append("description=").append(this.description).toString();
    }
}
