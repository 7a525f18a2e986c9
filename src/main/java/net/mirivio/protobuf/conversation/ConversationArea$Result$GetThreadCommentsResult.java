package net.mirivio.protobuf.conversation;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import unnamed.TextHelper;

public final class ConversationArea$Result$GetThreadCommentsResult implements Serializable
{
	/**
	 * Starts as an immutable empty list, so adding to the list from getComments before setComments
	 * throws UnsupportedOperationException. setComments can still store null, and equals and
	 * hashCode accept that.
	 */
	private List<ConversationItem> comments = Collections.emptyList();
	private Boolean hasMoreComments;

	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		else if ((obj == null) || (obj.getClass() != ConversationArea$Result$GetThreadCommentsResult.class))
		{
			return false;
		}
		ConversationArea$Result$GetThreadCommentsResult other = (ConversationArea$Result$GetThreadCommentsResult)obj;
		if ((this.comments != null) ? !this.comments.equals(other.comments) : other.comments != null)
		{
			return false;
		}
		if ((this.hasMoreComments != null) ? !this.hasMoreComments.equals(other.hasMoreComments) : other.hasMoreComments != null)
		{
			return false;
		}
		return true;
	}

	public List<ConversationItem> getComments()
	{
		// The stored list itself is returned, so changing it changes this result's equals and
		// hashCode.
		return this.comments;
	}

	public boolean getHasMoreComments()
	{
		// Null reads as false.
		return this.hasMoreComments == null ? false : this.hasMoreComments;
	}

	public int hashCode()
	{
		int hash = 31 + (this.comments == null ? 0 : this.comments.hashCode());
		hash = hash * 31 + (this.hasMoreComments == null ? 0 : this.hasMoreComments.hashCode());
		return hash;
	}

	public void setComments(List<ConversationItem> comments)
	{
		this.comments = comments;
	}

	public void setHasMoreComments(Boolean hasMoreComments)
	{
		this.hasMoreComments = hasMoreComments;
	}

	public String toString()
	{
		StringBuilder sb = TextHelper.newBuilderString("GetThreadCommentsResult{");
		sb.append("comments=").append(this.comments).append("hasMoreComments=").append(this.hasMoreComments);
		return sb.toString();
	}
}
