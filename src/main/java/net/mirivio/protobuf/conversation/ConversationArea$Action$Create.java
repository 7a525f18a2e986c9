package net.mirivio.protobuf.conversation;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.mirivio.protobuf.common.SystemTag;
import net.mirivio.protobuf.common.UserLocale;

import unnamed.TextHelper;

/**
 * Mutable holder of eight fields. equals, hashCode and toString all list the same fields, so
 * extend all three together.
 */
public final class ConversationArea$Action$Create implements Serializable
{
    private Conversation.ConversationType type;
    private List<Participant> participants = Collections.emptyList();
    private String topic;
    private String description;
    /**
     * The wildcard element type means the getter yields only Object elements, and the setter
     * accepts a list of any element type. Equality then rests on those elements' own equals.
     */
    private List<?> invitations = Collections.emptyList();
    private UserLocale locale;
    private List<SystemTag> systemTags = Collections.emptyList();
    private Conversation.EventSize eventSize;
    public ConversationArea$Action$Create()
    {
        super();
    }
    @Override
    public boolean equals(Object object)
    {
        boolean result = this == object;
        if (! result && null != object)
        {
            if (ConversationArea$Action$Create.class == object.getClass())
            {
                final ConversationArea$Action$Create other = ((ConversationArea$Action$Create)object);
                // type, locale and eventSize are compared by reference with ==. Strings and lists
                // use equals, where null matches only null and list order counts.
                result = this.type == other.type
                             && (null != this.participants ? this.participants.equals(other.participants) : null == other.participants)
                             && (null != this.topic ? this.topic.equals(other.topic) : null == other.topic)
                             && (null != this.description ? this.description.equals(other.description) : null == other.description)
                             && (null != this.invitations ? this.invitations.equals(other.invitations) : null == other.invitations)
                             && (this.locale == other.locale)
                             && (null != this.systemTags ? this.systemTags.equals(other.systemTags) : null == other.systemTags)
                             && (this.eventSize == other.eventSize);
            }
        }
        return result;
    }
    public String getDescription()
    {
        return this.description;
    }
    public Conversation.EventSize getEventSize()
    {
        return this.eventSize;
    }
    public List<?> getInvitations()
    {
        return this.invitations;
    }
    public UserLocale getLocale()
    {
        return this.locale;
    }
    public List<Participant> getParticipants()
    {
        return this.participants;
    }
    public List<SystemTag> getSystemTags()
    {
        return this.systemTags;
    }
    public String getTopic()
    {
        return this.topic;
    }
    public Conversation.ConversationType getType()
    {
        return this.type;
    }
    @Override
    public int hashCode()
    {
        // Same field order as equals, with multiplier 31 and null as 0. The empty default lists
        // each add 1, because an empty List hashes to 1, so null lists and empty lists hash
        // differently.
        return 31
                   * (31
                          * (31
                                 * (31
                                        * (31
                                               * (31
                                                      * (31
                                                             * (31 + (null != this.type ? this.type.hashCode() : 0))
                                                             + (null != this.participants ? this.participants.hashCode() : 0))
                                                      + (null != this.topic ? this.topic.hashCode() : 0))
                                               + (null != this.description ? this.description.hashCode() : 0))
                                        + (null != this.invitations ? this.invitations.hashCode() : 0))
                                 + (null != this.locale ? this.locale.hashCode() : 0))
                          + (null != this.systemTags ? this.systemTags.hashCode() : 0))
                   + (null != this.eventSize ? this.eventSize.hashCode() : 0);
    }
    public void setDescription(String description)
    {
        this.description = description;
    }
    public void setEventSize(Conversation.EventSize eventSize)
    {
        this.eventSize = eventSize;
    }
    public void setInvitations(List<?> invitations)
    {
        this.invitations = invitations;
    }
    public void setLocale(UserLocale locale)
    {
        this.locale = locale;
    }
    /**
     * Keeps the given list reference, not a copy. Changing that list afterwards changes this
     * object's equality and hash.
     */
    public void setParticipants(List<Participant> participants)
    {
        this.participants = participants;
    }
    public void setSystemTags(List<SystemTag> systemTags)
    {
        this.systemTags = systemTags;
    }
    public void setTopic(String topic)
    {
        this.topic = topic;
    }
    public void setType(Conversation.ConversationType type)
    {
        this.type = type;
    }
    @Override
    public String toString()
    {
        return TextHelper.newBuilderString("Create{type=").append(this.type).append(", participants=").append(this.participants).append(", topic=").append(this.topic).append(", description=").append(this.description).append(", invitations=").append(this.invitations).append(", locale=").append(this.locale).append(", systemTags=").append(this.systemTags).append("eventSize=").append(this.eventSize).toString();
    }
}
