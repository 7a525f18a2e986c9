package net.mirivio.protobuf.rtc;

public enum RecordingTriggerReason {
    USER(1), CURTAIN(2)
    ;

    private int value;

    private RecordingTriggerReason(int value) {
        this.value = value;
    }

    /**
     * Retrieve as <code>enum</code> given int value.
     *
     * @param value the int value to get as <code>enum</code>
     * @return RecordingTriggerReason
     */
    public static RecordingTriggerReason fromValue(int value) {
        // Only 1 and 2 map to constants. Any other value, including 0, returns null, so callers
        // must null-check the result.
        switch (value) {
            case 1:
                return USER;

            case 2:
                return CURTAIN;

            default:
                return null;
        }
    }

    /**
     * Retrieve as <code>int</code> value.
     */
    public int getValue() {
        return this.value;
    }
}
