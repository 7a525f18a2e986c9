package net.mirivio.protobuf.activitystream;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Serializable holder for one system activity item: a SystemType plus one payload field per kind.
 * Nothing here ties the type to which payload is set, so any mix of nulls can be stored, and all
 * four fields count toward equals and hashCode.
 */
public final class ActivityStreamData$SystemStreamItem implements Serializable {

    private RemovedFrom removedFrom;
    private SpacesRemove spacesRemove;
    private SpacesRequestDeclined spacesRequestDeclined;
    private SystemType type;

    /**
     * Two items are equal only when both are exactly this class and every field matches, with null
     * matching only null. The class is final, so the exact-class check never splits equal values
     * across subclasses.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class c0 = o.getClass();
            Class c1 = ActivityStreamData$SystemStreamItem.class;
            if (c1 == c0) {
                ActivityStreamData$SystemStreamItem other = (ActivityStreamData$SystemStreamItem) o;
                SystemType type = this.type;
                SystemType otherType = other.type;
                // Enum constants are singletons, so a reference comparison is enough, and two null
                // types also count as equal.
                if (type == otherType) {
                    RemovedFrom removedFrom = this.removedFrom;
                    RemovedFrom otherRemovedFrom = other.removedFrom;
                    if (removedFrom != null ? removedFrom.equals(otherRemovedFrom)
                            : otherRemovedFrom == null) {
                        SpacesRemove spacesRemove = this.spacesRemove;
                        SpacesRemove otherSpacesRemove = other.spacesRemove;
                        if (spacesRemove != null ? spacesRemove.equals(otherSpacesRemove)
                                : otherSpacesRemove == null) {
                            SpacesRequestDeclined spacesRequestDeclined = this.spacesRequestDeclined;
                            SpacesRequestDeclined otherSpacesRequestDeclined = other.spacesRequestDeclined;
                            if (spacesRequestDeclined != null ? spacesRequestDeclined.equals(otherSpacesRequestDeclined)
                                    : otherSpacesRequestDeclined == null) {
                                return true;
                            }
                        }
                    }
                }
                // Reached as soon as any field differs; returning true above needs every check to
                // pass.
                return false;
            }
        }
        return false;
    }

    public RemovedFrom getRemovedFrom() {
        return this.removedFrom;
    }

    public SpacesRemove getSpacesRemove() {
        return this.spacesRemove;
    }

    public SpacesRequestDeclined getSpacesRequestDeclined() {
        return this.spacesRequestDeclined;
    }

    public SystemType getType() {
        return this.type;
    }

    /**
     * Uses the same four fields as equals, so equal items always hash alike. Each step is result *
     * 31 plus the field hash, with null counting as 0. With every field null the result is 31^4 =
     * 923521. Reordering the fields changes the value but keeps it consistent with equals.
     */
    public int hashCode() {
        SystemType type = this.type;
        int result = (type != null ? type.hashCode() : 0) + 31;
        result = result * 31;
        RemovedFrom removedFrom = this.removedFrom;
        result += removedFrom != null ? removedFrom.hashCode() : 0;
        result = result * 31;
        SpacesRemove spacesRemove = this.spacesRemove;
        int spacesRemoveHash = spacesRemove != null ? spacesRemove.hashCode() : 0;
        result += spacesRemoveHash;
        result = result * 31;
        SpacesRequestDeclined spacesRequestDeclined = this.spacesRequestDeclined;
        return result + (spacesRequestDeclined != null ? spacesRequestDeclined.hashCode() : 0);
    }

    public void setRemovedFrom(RemovedFrom removedFrom) {
        this.removedFrom = removedFrom;
    }

    public void setSpacesRemove(SpacesRemove spacesRemove) {
        this.spacesRemove = spacesRemove;
    }

    public void setSpacesRequestDeclined(SpacesRequestDeclined spacesRequestDeclined) {
        this.spacesRequestDeclined = spacesRequestDeclined;
    }

    public void setType(SystemType type) {
        this.type = type;
    }

    public String toString() {
        return TextHelper.newBuilderString("SystemStreamItem{type=").append(this.type)
                .append(", removedFrom=").append(this.removedFrom)
                .append(", spacesRemove=").append(this.spacesRemove)
                .append("spacesRequestDeclined=").append(this.spacesRequestDeclined)
                .toString();
    }

    /**
     * Payload for REMOVED_FROM: the conversation and the user who did the removing. Two payloads
     * are equal only when both references match, nulls included.
     */
    public static final class RemovedFrom implements Serializable {

        private ActivityStreamData$ConversationReference convReference;
        private ActivityStreamData$UserReference removingUser;

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o != null) {
                Class c0 = o.getClass();
                Class c1 = RemovedFrom.class;
                if (c1 == c0) {
                    RemovedFrom other = (RemovedFrom) o;
                    ActivityStreamData$ConversationReference convReference = this.convReference;
                    ActivityStreamData$ConversationReference otherConvReference = other.convReference;
                    if (convReference != null ? convReference.equals(otherConvReference)
                            : otherConvReference == null) {
                        ActivityStreamData$UserReference removingUser = this.removingUser;
                        ActivityStreamData$UserReference otherRemovingUser = other.removingUser;
                        if (removingUser != null ? removingUser.equals(otherRemovingUser)
                                : otherRemovingUser == null) {
                            return true;
                        }
                    }
                    return false;
                }
            }
            return false;
        }

        public ActivityStreamData$ConversationReference getConvReference() {
            return this.convReference;
        }

        public ActivityStreamData$UserReference getRemovingUser() {
            return this.removingUser;
        }

        /**
         * Computes (convHash + 31) * 31 + userHash, with null counting as 0. With both fields null
         * this gives 961.
         */
        public int hashCode() {
            ActivityStreamData$ConversationReference convReference = this.convReference;
            int result = (convReference != null ? convReference.hashCode() : 0) + 31;
            result = result * 31;
            ActivityStreamData$UserReference removingUser = this.removingUser;
            return result + (removingUser != null ? removingUser.hashCode() : 0);
        }

        public void setConvReference(ActivityStreamData$ConversationReference convReference) {
            this.convReference = convReference;
        }

        public void setRemovingUser(ActivityStreamData$UserReference removingUser) {
            this.removingUser = removingUser;
        }

        public String toString() {
            return TextHelper.newBuilderString("RemovedFrom{convReference=").append(this.convReference)
                    .append("removingUser=").append(this.removingUser)
                    .toString();
        }
    }

    /**
     * Payload for SPACES_REMOVE. Equals checks the space before the user; that order only affects
     * how early a mismatch returns.
     */
    public static final class SpacesRemove implements Serializable {

        private ActivityStreamData$UserReference removingUser;
        private ActivityStreamData$SpaceReference spaceReference;

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o != null) {
                Class c0 = o.getClass();
                Class c1 = SpacesRemove.class;
                if (c1 == c0) {
                    SpacesRemove other = (SpacesRemove) o;
                    ActivityStreamData$SpaceReference spaceReference = this.spaceReference;
                    ActivityStreamData$SpaceReference otherSpaceReference = other.spaceReference;
                    if (spaceReference != null ? spaceReference.equals(otherSpaceReference)
                            : otherSpaceReference == null) {
                        ActivityStreamData$UserReference removingUser = this.removingUser;
                        ActivityStreamData$UserReference otherRemovingUser = other.removingUser;
                        if (removingUser != null ? removingUser.equals(otherRemovingUser)
                                : otherRemovingUser == null) {
                            return true;
                        }
                    }
                    return false;
                }
            }
            return false;
        }

        public ActivityStreamData$UserReference getRemovingUser() {
            return this.removingUser;
        }

        public ActivityStreamData$SpaceReference getSpaceReference() {
            return this.spaceReference;
        }

        /**
         * Uses the same two fields as equals. With both null the result is 961.
         */
        public int hashCode() {
            ActivityStreamData$SpaceReference spaceReference = this.spaceReference;
            int result = (spaceReference != null ? spaceReference.hashCode() : 0) + 31;
            result = result * 31;
            ActivityStreamData$UserReference removingUser = this.removingUser;
            return result + (removingUser != null ? removingUser.hashCode() : 0);
        }

        public void setRemovingUser(ActivityStreamData$UserReference removingUser) {
            this.removingUser = removingUser;
        }

        public void setSpaceReference(ActivityStreamData$SpaceReference spaceReference) {
            this.spaceReference = spaceReference;
        }

        public String toString() {
            return TextHelper.newBuilderString("SpacesRemove{spaceReference=").append(this.spaceReference)
                    .append("removingUser=").append(this.removingUser)
                    .toString();
        }
    }

    /**
     * Payload for SPACES_REQUEST_DECLINE. It has the same shape as SpacesRemove, but equals
     * requires the exact class, so the two never compare equal.
     */
    public static final class SpacesRequestDeclined implements Serializable {

        private ActivityStreamData$UserReference decliningUser;
        private ActivityStreamData$SpaceReference spaceReference;

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o != null) {
                Class c0 = o.getClass();
                Class c1 = SpacesRequestDeclined.class;
                if (c1 == c0) {
                    SpacesRequestDeclined other = (SpacesRequestDeclined) o;
                    ActivityStreamData$SpaceReference spaceReference = this.spaceReference;
                    ActivityStreamData$SpaceReference otherSpaceReference = other.spaceReference;
                    if (spaceReference != null ? spaceReference.equals(otherSpaceReference)
                            : otherSpaceReference == null) {
                        ActivityStreamData$UserReference decliningUser = this.decliningUser;
                        ActivityStreamData$UserReference otherDecliningUser = other.decliningUser;
                        if (decliningUser != null ? decliningUser.equals(otherDecliningUser)
                                : otherDecliningUser == null) {
                            return true;
                        }
                    }
                    return false;
                }
            }
            return false;
        }

        public ActivityStreamData$UserReference getDecliningUser() {
            return this.decliningUser;
        }

        public ActivityStreamData$SpaceReference getSpaceReference() {
            return this.spaceReference;
        }

        /**
         * Computes (spaceHash + 31) * 31 + decliningHash, with null counting as 0.
         */
        public int hashCode() {
            ActivityStreamData$SpaceReference spaceReference = this.spaceReference;
            int result = (spaceReference != null ? spaceReference.hashCode() : 0) + 31;
            result = result * 31;
            ActivityStreamData$UserReference decliningUser = this.decliningUser;
            return result + (decliningUser != null ? decliningUser.hashCode() : 0);
        }

        public void setDecliningUser(ActivityStreamData$UserReference decliningUser) {
            this.decliningUser = decliningUser;
        }

        public void setSpaceReference(ActivityStreamData$SpaceReference spaceReference) {
            this.spaceReference = spaceReference;
        }

        public String toString() {
            return TextHelper.newBuilderString("SpacesRequestDeclined{spaceReference=").append(this.spaceReference)
                    .append("decliningUser=").append(this.decliningUser)
                    .toString();
        }
    }

    /**
     * Wire values are given explicitly, so reordering the constants leaves getValue and fromValue
     * unchanged. A new constant needs its own number and its own branch in fromValue.
     */
    public enum SystemType {
        REMOVED_FROM(1),
        SPACES_REMOVE(2),
        SPACES_REQUEST_DECLINE(3);

        private int value;

        SystemType(int value) {
            this.value = value;
        }

        public static SystemType fromValue(int value) {
            if (value == 1) {
                return REMOVED_FROM;
            }
            if (value == 2) {
                return SPACES_REMOVE;
            }
            // Any value outside 1..3, such as 0 or 4, yields null rather than an exception, so
            // callers must handle a null type.
            return value != 3 ? null : SPACES_REQUEST_DECLINE;
        }

        public int getValue() {
            return this.value;
        }
    }
}
