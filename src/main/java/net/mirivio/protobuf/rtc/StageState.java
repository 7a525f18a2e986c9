/*
 * Gives seven stage states fixed integer codes 1 to 7, and fromValue turns a code back into its
 * constant.
 */
package net.mirivio.protobuf.rtc;

public enum StageState {
    INITIAL(1),

    INVITED(2),

    REJECTED(3),

    ACCEPTED(4),

    WAS_ON_STAGE(5),

    TIMEOUT(6),

    LEFT_CONFERENCE(7);

    private int value;

    StageState(int value) {
        this.value = value;
    }

    /**
     * Any code outside 1 to 7, such as 0 or 8, returns null instead of throwing, so a caller must
     * check the result before using it.
     */
    public static StageState fromValue(int value) {
        switch (value) {
            case 1:
                return INITIAL;
            case 2:
                return INVITED;
            case 3:
                return REJECTED;
            case 4:
                return ACCEPTED;
            case 5:
                return WAS_ON_STAGE;
            case 6:
                return TIMEOUT;
            case 7:
                return LEFT_CONFERENCE;
        }
        return null;
    }

    public int getValue() {
        return this.value;
    }
}
