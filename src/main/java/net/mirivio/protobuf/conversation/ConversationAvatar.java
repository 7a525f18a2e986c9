/*
 * Holds two picture identifiers for a conversation avatar, a small one and a large one, either of
 * which may be null. Equality, hashing and the text form are all built from both fields.
 */
package net.mirivio.protobuf.conversation;

import java.io.Serializable;

import unnamed.TextHelper;

public final class ConversationAvatar implements Serializable
{
	private String smallPictureId;
	private String largePictureId;

	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		else if ((obj == null) || (obj.getClass() != ConversationAvatar.class))
		{
			return false;
		}
		ConversationAvatar other = (ConversationAvatar)obj;
		// Null-aware comparison: two null ids count as equal, but a null and a non-null id do not.
		if ((this.smallPictureId != null) ? !this.smallPictureId.equals(other.smallPictureId) : other.smallPictureId != null)
		{
			return false;
		}
		if ((this.largePictureId != null) ? !this.largePictureId.equals(other.largePictureId) : other.largePictureId != null)
		{
			return false;
		}
		return true;
	}

	public String getLargePictureId()
	{
		return this.largePictureId;
	}

	public String getSmallPictureId()
	{
		return this.smallPictureId;
	}

	public int hashCode()
	{
		// Hashes the same two fields that equals compares. For example, with both ids null this
		// gives 31 * 31 + 0 = 961.
		int hash = 31 + (this.smallPictureId == null ? 0 : this.smallPictureId.hashCode());
		hash = hash * 31 + (this.largePictureId == null ? 0 : this.largePictureId.hashCode());
		return hash;
	}

	public void setLargePictureId(String largePictureId)
	{
		this.largePictureId = largePictureId;
	}

	public void setSmallPictureId(String smallPictureId)
	{
		this.smallPictureId = smallPictureId;
	}

	public String toString()
	{
		StringBuilder sb = TextHelper.newBuilderString("ConversationAvatar{");
		sb.append("smallPictureId=").append(this.smallPictureId).append(", largePictureId=").append(this.largePictureId).append('}');
		return sb.toString();
	}
}
