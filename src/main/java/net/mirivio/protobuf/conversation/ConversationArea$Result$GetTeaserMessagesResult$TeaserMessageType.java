package net.mirivio.protobuf.conversation;

public enum ConversationArea$Result$GetTeaserMessagesResult$TeaserMessageType
{
	TEXT(1), MISSED_CALL(2), DELETED_ITEM(3);

	private int value;

	private ConversationArea$Result$GetTeaserMessagesResult$TeaserMessageType(int value)
	{
		this.value = value;
	}

	/**
	 * Maps a wire number back to its constant. Any number other than 1, 2 or 3 yields null rather
	 * than an exception.
	 */
	public static ConversationArea$Result$GetTeaserMessagesResult$TeaserMessageType fromValue(int value)
	{
		switch (value)
		{
			case 1 :
			{
				return TEXT;
			}
			case 2 :
			{
				return MISSED_CALL;
			}
			case 3 :
			{
				return DELETED_ITEM;
			}
			default :
			{
				return null;
			}
		}
	}

	public int getValue()
	{
		return this.value;
	}
}
