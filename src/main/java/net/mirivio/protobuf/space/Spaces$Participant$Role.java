package net.mirivio.protobuf.space;

/**
 * Wire codes are 1, 3, 4 and 5. Code 2 has no constant.
 */
public enum Spaces$Participant$Role {
    MODERATOR(1),
    AUTHOR(3),
    PARTICIPANT(4),
    READER(5);
    
    private int value;

    private Spaces$Participant$Role(int value) {
        this.value = value;
    }

    /**
     * Code 2 and any unknown code return null, so callers must handle null.
     */
    public static Spaces$Participant$Role fromValue(int i) {
        switch (i) {
            case 1:
                return MODERATOR;
            case 2:
            default:
                return null;
            case 3:
                return AUTHOR;
            case 4:
                return PARTICIPANT;
            case 5:
                return READER;
        }
    }

    public int getValue() {
        return this.value;
    }
}
