package net.mirivio.protobuf.conversation;

/**
 * Wire values run from 1 to 7 in declaration order and are set explicitly, so reordering constants
 * leaves them unchanged.
 */
public enum ConversationArea$JournalFilter {
    ALL(1),
    MISSED(2),
    DIALED(3),
    RECEIVED(4),
    DIVERTED(5),
    VOICEMAILS(6),
    UNHEARD_VOICEMAILS(7);
    private int value;

    private ConversationArea$JournalFilter(int value) {
        this.value = value;
    }

    /**
     * Returns null for anything outside 1 to 7. A new constant needs a case here too.
     */
    public static ConversationArea$JournalFilter fromValue(int value) {
        switch (value) {
            case 1 :
                return ConversationArea$JournalFilter.ALL;

            case 2 :
                return ConversationArea$JournalFilter.MISSED;

            case 3 :
                return ConversationArea$JournalFilter.DIALED;

            case 4 :
                return ConversationArea$JournalFilter.RECEIVED;

            case 5 :
                return ConversationArea$JournalFilter.DIVERTED;

            case 6 :
                return ConversationArea$JournalFilter.VOICEMAILS;

            case 7 :
                return ConversationArea$JournalFilter.UNHEARD_VOICEMAILS;

            default :
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
