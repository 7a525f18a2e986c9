package net.mirivio.protobuf.conversation;

/**
 * Outcome codes start at 1. fromValue returns null for 0 or any other unknown code, so
 * fromValue(5) is null, and callers must check for it.
 */
public enum ConversationArea$Result$GetTeaserMessagesResult$ResultCode
{

    OK(1),
    NOT_TEASER_RELEVANT(2),
    NOT_FOUND(3),
    BACKEND_ERROR(4);
    private int value;

    ConversationArea$Result$GetTeaserMessagesResult$ResultCode(final int value) {
        this.value = value;
    }

    public int getValue() { return value; }

    static public ConversationArea$Result$GetTeaserMessagesResult$ResultCode fromValue(int value)
    {
        switch (value)
        {
            case 1:
                return OK;
            case 2:
                return NOT_TEASER_RELEVANT;
            case 3:
                return NOT_FOUND;
            case 4:
                return BACKEND_ERROR;
        }

        return null;
    }
}
