package net.mirivio.protobuf.activitystream;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Identifies one item within a conversation by convId and itemId, either of which may be null.
 */
public final class ActivityStreamData$ConversationItemReference implements Serializable {
    private String convId;
    private String itemId;

    /**
     * Equal only to an instance of exactly this class whose convId and itemId both match. A null
     * field matches only null.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class otherClass = o.getClass();
            if (ActivityStreamData$ConversationItemReference.class == otherClass) {
                ActivityStreamData$ConversationItemReference other = (ActivityStreamData$ConversationItemReference) o;
                String convId = this.convId;
                if (convId != null ? !convId.equals(other.convId) : other.convId != null) {
                    return false;
                }
                String itemId = this.itemId;
                String otherItemId = other.itemId;
                if (itemId != null ? !itemId.equals(otherItemId) : otherItemId != null) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    public String getConvId() {
        return this.convId;
    }

    public String getItemId() {
        return this.itemId;
    }

    /**
     * Folds convId then itemId, matching equals. With both null the result is 961. Swapping the
     * order would change every hash.
     */
    public int hashCode() {
        String convId = this.convId;
        int hash$ = ((convId != null ? convId.hashCode() : 0) + 31) * 31;
        String itemId = this.itemId;
        return hash$ + (itemId != null ? itemId.hashCode() : 0);
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String toString() {
        return TextHelper.newBuilderString("ConversationItemReference{convId=").append(this.convId).append("itemId=").append(this.itemId).toString();
    }
}
