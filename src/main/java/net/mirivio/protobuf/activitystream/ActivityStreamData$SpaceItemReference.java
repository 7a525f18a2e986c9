package net.mirivio.protobuf.activitystream;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Points at an item within a space through spaceId, itemId, subject and parentTopicId. Any of them
 * may be null.
 */
public final class ActivityStreamData$SpaceItemReference implements Serializable {
    private String itemId;
    private String parentTopicId;
    private String spaceId;
    private String subject;

    /**
     * All four fields take part, so the same item under a different subject or parent topic counts
     * as a different reference.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class otherClass = o.getClass();
            if (ActivityStreamData$SpaceItemReference.class == otherClass) {
                ActivityStreamData$SpaceItemReference other = (ActivityStreamData$SpaceItemReference) o;
                String spaceId = this.spaceId;
                if (spaceId != null ? !spaceId.equals(other.spaceId) : other.spaceId != null) {
                    return false;
                }
                String itemId = this.itemId;
                if (itemId != null ? !itemId.equals(other.itemId) : other.itemId != null) {
                    return false;
                }
                String subject = this.subject;
                if (subject != null ? !subject.equals(other.subject) : other.subject != null) {
                    return false;
                }
                String parentTopicId = this.parentTopicId;
                String otherParentTopicId = other.parentTopicId;
                if (parentTopicId != null ? !parentTopicId.equals(otherParentTopicId) : otherParentTopicId != null) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    public String getItemId() {
        return this.itemId;
    }

    public String getParentTopicId() {
        return this.parentTopicId;
    }

    public String getSpaceId() {
        return this.spaceId;
    }

    public String getSubject() {
        return this.subject;
    }

    /**
     * Folds spaceId, itemId, subject and parentTopicId in the same order as equals, using
     * multiplier 31. With all four null the result is 31^4 = 923521.
     */
    public int hashCode() {
        String spaceId = this.spaceId;
        int hash$ = ((spaceId != null ? spaceId.hashCode() : 0) + 31) * 31;
        String itemId = this.itemId;
        String subject = this.subject;
        int hashWithSubject = (((hash$ + (itemId != null ? itemId.hashCode() : 0)) * 31) + (subject != null ? subject.hashCode() : 0)) * 31;
        String parentTopicId = this.parentTopicId;
        return hashWithSubject + (parentTopicId != null ? parentTopicId.hashCode() : 0);
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setParentTopicId(String parentTopicId) {
        this.parentTopicId = parentTopicId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String toString() {
        return TextHelper.newBuilderString("SpaceItemReference{spaceId=").append(this.spaceId).append(", itemId=").append(this.itemId).append(", subject=").append(this.subject).append("parentTopicId=").append(this.parentTopicId).toString();
    }
}
