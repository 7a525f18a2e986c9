package net.mirivio.protobuf.conversation;

import java.io.Serializable;

import unnamed.TextHelper;

public final class ConversationEvent$TypingEvent implements Serializable
{
	private String participantId;
	/**
	 * Three states: null, TRUE and FALSE. equals and hashCode keep null apart from FALSE, while
	 * getIsTyping returns false for both, so two events that read the same can still be unequal.
	 */
	private Boolean isTyping;
	private String parentItemId;

	/**
	 * Equal only to another TypingEvent whose three fields all match.
	 */
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		else if ((obj == null) || (obj.getClass() != ConversationEvent$TypingEvent.class))
		{
			return false;
		}
		ConversationEvent$TypingEvent other = (ConversationEvent$TypingEvent)obj;
		if ((this.participantId != null) ? !this.participantId.equals(other.participantId) : other.participantId != null)
		{
			return false;
		}
		if ((this.isTyping != null) ? !this.isTyping.equals(other.isTyping) : other.isTyping != null)
		{
			return false;
		}
		if ((this.parentItemId != null) ? !this.parentItemId.equals(other.parentItemId) : other.parentItemId != null)
		{
			return false;
		}
		return true;
	}

	public boolean getIsTyping()
	{
		return this.isTyping == null ? false : this.isTyping;
	}

	public String getParentItemId()
	{
		return this.parentItemId;
	}

	public String getParticipantId()
	{
		return this.participantId;
	}

	public int hashCode()
	{
		// Boolean.hashCode gives 1231 for TRUE and 1237 for FALSE, while null contributes 0.
		int hash = 31 + (this.participantId == null ? 0 : this.participantId.hashCode());
		hash = hash * 31 + (this.isTyping == null ? 0 : this.isTyping.hashCode());
		hash = hash * 31 + (this.parentItemId == null ? 0 : this.parentItemId.hashCode());
		return hash;
	}

	public void setIsTyping(Boolean isTyping)
	{
		this.isTyping = isTyping;
	}

	public void setParentItemId(String parentItemId)
	{
		this.parentItemId = parentItemId;
	}

	public void setParticipantId(String participantId)
	{
		this.participantId = participantId;
	}

	public String toString()
	{
		StringBuilder sb = TextHelper.newBuilderString("TypingEvent{");
		sb.append("participantId=").append(this.participantId).append(", ").append("isTyping=").append(this.isTyping)
				.append("parentItemId=").append(this.parentItemId);
		return sb.toString();
	}
}
