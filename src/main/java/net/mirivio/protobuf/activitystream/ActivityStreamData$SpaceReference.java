package net.mirivio.protobuf.activitystream;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Summarises a space by spaceId, name and avatarId. Any of them may be null.
 */
public final class ActivityStreamData$SpaceReference implements Serializable {
    private String avatarId;
    private String name;
    private String spaceId;

    /**
     * name and avatarId count toward equality, so a renamed space no longer equals a reference
     * built before the rename.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class otherClass = o.getClass();
            if (ActivityStreamData$SpaceReference.class == otherClass) {
                ActivityStreamData$SpaceReference other = (ActivityStreamData$SpaceReference) o;
                String spaceId = this.spaceId;
                if (spaceId != null ? !spaceId.equals(other.spaceId) : other.spaceId != null) {
                    return false;
                }
                String name = this.name;
                if (name != null ? !name.equals(other.name) : other.name != null) {
                    return false;
                }
                String avatarId = this.avatarId;
                String otherAvatarId = other.avatarId;
                if (avatarId != null ? !avatarId.equals(otherAvatarId) : otherAvatarId != null) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    public String getAvatarId() {
        return this.avatarId;
    }

    public String getName() {
        return this.name;
    }

    public String getSpaceId() {
        return this.spaceId;
    }

    /**
     * Folds spaceId, name and avatarId in equals order. With all three null the result is (31 *
     * 31) * 31 = 29791.
     */
    public int hashCode() {
        String spaceId = this.spaceId;
        int hash$ = ((spaceId != null ? spaceId.hashCode() : 0) + 31) * 31;
        String name = this.name;
        int hashWithName = (hash$ + (name != null ? name.hashCode() : 0)) * 31;
        String avatarId = this.avatarId;
        return hashWithName + (avatarId != null ? avatarId.hashCode() : 0);
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public String toString() {
        return TextHelper.newBuilderString("SpaceReference{spaceId=").append(this.spaceId).append(", name=").append(this.name).append("avatarId=").append(this.avatarId).toString();
    }
}
