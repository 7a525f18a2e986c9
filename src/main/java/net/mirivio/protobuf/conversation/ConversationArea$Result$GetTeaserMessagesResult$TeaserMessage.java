package net.mirivio.protobuf.conversation;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Mutable value holder for one teaser entry. equals and hashCode cover all twelve fields, so a
 * field added here must go into both, or equal objects could hash differently. Once an instance is
 * a hash-set member or map key, it must not be changed through the setters.
 */
public final class ConversationArea$Result$GetTeaserMessagesResult$TeaserMessage implements Serializable
{
	private Conversation.ConversationType conversationType;
	/**
	 * Null means unset and is kept apart from false. equals and hashCode treat null and FALSE as
	 * different values, even though getIsTelephony reports false for both.
	 */
	private Boolean isTelephony;
	private ConversationArea$Result$GetTeaserMessagesResult$ResultCode code;
	private String itemId;
	private String convId;
	private String topic;
	private String creatorName;
	private long creationTime;
	private ConversationArea$Result$GetTeaserMessagesResult$TeaserMessageType type;
	private ConversationArea$Result$GetTeaserMessagesResult$TextMessageData textMessageData;
	private String creatorId;
	private String creatorAvatarImageId;

	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		else if ((obj == null) || (obj.getClass() != ConversationArea$Result$GetTeaserMessagesResult$TeaserMessage.class))
		{
			return false;
		}
		ConversationArea$Result$GetTeaserMessagesResult$TeaserMessage other = (ConversationArea$Result$GetTeaserMessagesResult$TeaserMessage)obj;
		// Enum fields are compared by identity, and null equals only null.
		if (this.code != other.code)
		{
			return false;
		}
		if ((this.itemId != null) ? !this.itemId.equals(other.itemId) : other.itemId != null)
		{
			return false;
		}
		if ((this.convId != null) ? !this.convId.equals(other.convId) : other.convId != null)
		{
			return false;
		}
		if (this.conversationType != other.conversationType)
		{
			return false;
		}
		if ((this.topic != null) ? !this.topic.equals(other.topic) : other.topic != null)
		{
			return false;
		}
		if ((this.creatorName != null) ? !this.creatorName.equals(other.creatorName) : other.creatorName != null)
		{
			return false;
		}
		if (this.creationTime != other.creationTime)
		{
			return false;
		}
		if (this.type != other.type)
		{
			return false;
		}
		if ((this.textMessageData != null) ? !this.textMessageData.equals(other.textMessageData) : other.textMessageData != null)
		{
			return false;
		}
		if ((this.isTelephony != null) ? !this.isTelephony.equals(other.isTelephony) : other.isTelephony != null)
		{
			return false;
		}
		if ((this.creatorId != null) ? !this.creatorId.equals(other.creatorId) : other.creatorId != null)
		{
			return false;
		}
		if ((this.creatorAvatarImageId != null) ? !this.creatorAvatarImageId.equals(other.creatorAvatarImageId) : other.creatorAvatarImageId != null)
		{
			return false;
		}
		return true;
	}

	public ConversationArea$Result$GetTeaserMessagesResult$ResultCode getCode()
	{
		return this.code;
	}

	public String getConvId()
	{
		return this.convId;
	}

	public Conversation.ConversationType getConversationType()
	{
		return this.conversationType;
	}

	public long getCreationTime()
	{
		return this.creationTime;
	}

	public String getCreatorAvatarImageId()
	{
		return this.creatorAvatarImageId;
	}

	public String getCreatorId()
	{
		return this.creatorId;
	}

	public String getCreatorName()
	{
		return this.creatorName;
	}

	/**
	 * Null, meaning the flag was never set, reads as false here.
	 */
	public boolean getIsTelephony()
	{
		return this.isTelephony == null ? false : this.isTelephony;
	}

	public String getItemId()
	{
		return this.itemId;
	}

	public ConversationArea$Result$GetTeaserMessagesResult$TextMessageData getTextMessageData()
	{
		return this.textMessageData;
	}

	public String getTopic()
	{
		return this.topic;
	}

	public ConversationArea$Result$GetTeaserMessagesResult$TeaserMessageType getType()
	{
		return this.type;
	}

	public int hashCode()
	{
		// Enum hash codes come from object identity, so this value can differ between JVM runs and
		// must not be stored or sent elsewhere.
		int hash = 31 + (this.code == null ? 0 : this.code.hashCode());
		hash = hash * 31 + (this.itemId == null ? 0 : this.itemId.hashCode());
		hash = hash * 31 + (this.convId == null ? 0 : this.convId.hashCode());
		hash = hash * 31 + (this.conversationType == null ? 0 : this.conversationType.hashCode());
		hash = hash * 31 + (this.topic == null ? 0 : this.topic.hashCode());
		hash = hash * 31 + (this.creatorName == null ? 0 : this.creatorName.hashCode());
		// The shift binds tighter than the XOR, so the high 32 bits fold into the low ones as
		// Long.hashCode does. For a creationTime of 2^32 + 5 the term is 1 ^ 5 = 4.
		hash = hash * 31 + (int)(this.creationTime ^ this.creationTime >>> 32);
		hash = hash * 31 + (this.type == null ? 0 : this.type.hashCode());
		hash = hash * 31 + (this.textMessageData == null ? 0 : this.textMessageData.hashCode());
		hash = hash * 31 + (this.isTelephony == null ? 0 : this.isTelephony.hashCode());
		hash = hash * 31 + (this.creatorId == null ? 0 : this.creatorId.hashCode());
		hash = hash * 31 + (this.creatorAvatarImageId == null ? 0 : this.creatorAvatarImageId.hashCode());
		return hash;
	}

	public void setCode(ConversationArea$Result$GetTeaserMessagesResult$ResultCode code)
	{
		this.code = code;
	}

	public void setConvId(String convId)
	{
		this.convId = convId;
	}

	public void setConversationType(Conversation.ConversationType conversationType)
	{
		this.conversationType = conversationType;
	}

	public void setCreationTime(long creationTime)
	{
		this.creationTime = creationTime;
	}

	public void setCreatorAvatarImageId(String creatorAvatarImageId)
	{
		this.creatorAvatarImageId = creatorAvatarImageId;
	}

	public void setCreatorId(String creatorId)
	{
		this.creatorId = creatorId;
	}

	public void setCreatorName(String creatorName)
	{
		this.creatorName = creatorName;
	}

	public void setIsTelephony(Boolean isTelephony)
	{
		this.isTelephony = isTelephony;
	}

	public void setItemId(String itemId)
	{
		this.itemId = itemId;
	}

	public void setTextMessageData(ConversationArea$Result$GetTeaserMessagesResult$TextMessageData textMessageData)
	{
		this.textMessageData = textMessageData;
	}

	public void setTopic(String topic)
	{
		this.topic = topic;
	}

	public void setType(ConversationArea$Result$GetTeaserMessagesResult$TeaserMessageType type)
	{
		this.type = type;
	}

	public String toString()
	{
		StringBuilder sb = TextHelper.newBuilderString("TeaserMessage{");
		sb.append("code=").append(this.code).append(", ");
		sb.append("itemId=").append(this.itemId).append(", ");
		sb.append("convId=").append(this.convId).append(", ");
		sb.append("conversationType=").append(this.conversationType).append(", ");
		sb.append("topic=").append(this.topic).append(", ");
		sb.append("creatorName=").append(this.creatorName).append(", ");
		sb.append("creationTime=").append(this.creationTime).append(", ");
		sb.append("type=").append(this.type).append(", ");
		sb.append("textMessageData=").append(this.textMessageData).append(", ");
		sb.append("isTelephony=").append(this.isTelephony).append(", ");
		sb.append("creatorId=").append(this.creatorId).append("creatorAvatarImageId=").append(this.creatorAvatarImageId);
		return sb.toString();
	}
}
