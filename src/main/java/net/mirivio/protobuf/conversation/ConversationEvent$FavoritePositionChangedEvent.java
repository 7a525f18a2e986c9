package net.mirivio.protobuf.conversation;

import java.io.Serializable;

import unnamed.TextHelper;

public final class ConversationEvent$FavoritePositionChangedEvent implements Serializable
{
	private String convId;
	/**
	 * Taken as given with no range check here, so zero and negative values are stored too.
	 */
	private int position;

	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		else if ((obj == null) || (obj.getClass() != ConversationEvent$FavoritePositionChangedEvent.class))
		{
			return false;
		}
		ConversationEvent$FavoritePositionChangedEvent other = (ConversationEvent$FavoritePositionChangedEvent)obj;
		if ((this.convId != null) ? !this.convId.equals(other.convId) : other.convId != null)
		{
			return false;
		}
		if (this.position != other.position)
		{
			return false;
		}
		return true;
	}

	public String getConvId()
	{
		return this.convId;
	}

	public int getPosition()
	{
		return this.position;
	}

	public int hashCode()
	{
		int hash = 31 + (this.convId == null ? 0 : this.convId.hashCode());
		// Position is added unchanged. A null convId with position 2 gives 31*31 + 2 = 963.
		hash = hash * 31 + this.position;
		return hash;
	}

	public void setConvId(String convId)
	{
		this.convId = convId;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public String toString()
	{
		StringBuilder sb = TextHelper.newBuilderString("FavoritePositionChangedEvent{");
		sb.append("convId=").append(this.convId).append("position=").append(this.position);
		return sb.toString();
	}
}
