/*
 * Binds the single tag IC to code 1; getValue returns that code, and fromValue maps 1 back to IC
 * and any other code to null.
 */
package net.mirivio.protobuf.common;

public enum SystemTag {
    IC(1);

    private int value;

    SystemTag(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SystemTag fromValue(int intValue) {
        switch (intValue) {
            case 1:
                return IC;
            default:
                return null;
        }
    }

}
