package net.mirivio.protobuf.conversation;

import java.io.Serializable;

import unnamed.TextHelper;

public final class ConversationArea$Result$GetTeaserMessagesResult$TextMessageData implements Serializable
{
	private String teaserText;
	/**
	 * Stored as given, and nothing here rejects a negative count.
	 */
	private int attachmentCount;
	private String subject;
	private String parentItemId;

	/**
	 * Equal only to another TextMessageData whose four fields all match. A null string matches
	 * only null.
	 */
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		else if ((obj == null) || (obj.getClass() != ConversationArea$Result$GetTeaserMessagesResult$TextMessageData.class))
		{
			return false;
		}
		ConversationArea$Result$GetTeaserMessagesResult$TextMessageData other = (ConversationArea$Result$GetTeaserMessagesResult$TextMessageData)obj;
		if ((this.teaserText != null) ? !this.teaserText.equals(other.teaserText) : other.teaserText != null)
		{
			return false;
		}
		if (this.attachmentCount != other.attachmentCount)
		{
			return false;
		}
		if ((this.subject != null) ? !this.subject.equals(other.subject) : other.subject != null)
		{
			return false;
		}
		if ((this.parentItemId != null) ? !this.parentItemId.equals(other.parentItemId) : other.parentItemId != null)
		{
			return false;
		}
		return true;
	}

	public int getAttachmentCount()
	{
		return this.attachmentCount;
	}

	public String getParentItemId()
	{
		return this.parentItemId;
	}

	public String getSubject()
	{
		return this.subject;
	}

	public String getTeaserText()
	{
		return this.teaserText;
	}

	public int hashCode()
	{
		int hash = 31 + (this.teaserText == null ? 0 : this.teaserText.hashCode());
		// The count is added as is. With teaserText, subject and parentItemId all null and
		// attachmentCount 3, the hash runs 31, then 31*31+3 = 964, then 964*31 = 29884, then
		// 29884*31 = 926404.
		hash = hash * 31 + this.attachmentCount;
		hash = hash * 31 + (this.subject == null ? 0 : this.subject.hashCode());
		hash = hash * 31 + (this.parentItemId == null ? 0 : this.parentItemId.hashCode());
		return hash;
	}

	public void setAttachmentCount(int attachmentCount)
	{
		this.attachmentCount = attachmentCount;
	}

	public void setParentItemId(String parentItemId)
	{
		this.parentItemId = parentItemId;
	}

	public void setSubject(String subject)
	{
		this.subject = subject;
	}

	public void setTeaserText(String teaserText)
	{
		this.teaserText = teaserText;
	}

	public String toString()
	{
		StringBuilder sb = TextHelper.newBuilderString("TextMessageData{");
		sb.append("teaserText=").append(this.teaserText).append(", ");
		sb.append("attachmentCount=").append(this.attachmentCount).append(", ");
		sb.append("subject=").append(this.subject).append("parentItemId=").append(this.parentItemId);
		return sb.toString();
	}
}
