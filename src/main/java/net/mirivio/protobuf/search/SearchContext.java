/*
 * Names the two search contexts, with codes 1 and 2. fromValue turns a code back into its constant
 * and returns null for any other code.
 */
package net.mirivio.protobuf.search;

public enum SearchContext {
    USER(1), MEETING_POINT(2);

    private int value;

    SearchContext(
            int value
    ) {
        this.value = value;
    }

    public static SearchContext fromValue(int value) {
        switch (value) {
            case 1:
                return USER;
            case 2:
                return MEETING_POINT;
            default:
                return null;
        }
    }

    public int getValue() {
        return value;
    }
}
