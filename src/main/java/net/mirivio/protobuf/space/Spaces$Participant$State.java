package net.mirivio.protobuf.space;

public enum Spaces$Participant$State {
    ACTIVE(1),
    PENDING(2);
    
    private int value;

    private Spaces$Participant$State(int value) {
        this.value = value;
    }

    /**
     * Only 1 and 2 map to a constant. Anything else returns null.
     */
    public static Spaces$Participant$State fromValue(int i) {
        switch (i) {
            case 1:
                return ACTIVE;
            case 2:
                return PENDING;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
