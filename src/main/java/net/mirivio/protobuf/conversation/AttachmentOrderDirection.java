/*
 * Pairs each attachment sort order with an integer code; fromValue maps a code back to its
 * constant.
 */
package net.mirivio.protobuf.conversation;

public enum AttachmentOrderDirection {
    /** ascending (ASC) **/
    ASC(1),
    /** descending (DSC) **/
    DSC(2);

    private int value;

    AttachmentOrderDirection(int value) {this.value = value;}

    public static AttachmentOrderDirection fromValue(int value) {
        switch(value) {
            case 1 : return ASC;
            case 2 : return DSC;
            // Unknown codes, such as 0 or 3, yield null.
            default : return null;
        }
     }

    public int getValue() {
        return value;
    }
}
