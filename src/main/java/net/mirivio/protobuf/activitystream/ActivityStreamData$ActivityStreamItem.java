package net.mirivio.protobuf.activitystream;

import java.io.Serializable;

import net.mirivio.protobuf.conversation.ConversationItem;
import net.mirivio.protobuf.space.Spaces$Space;
import net.mirivio.protobuf.space.Spaces$SpaceItem;

import unnamed.TextHelper;

/**
 * Holder for one activity stream entry. Any field may be null except creationTime, which is 0
 * until set. equals and hashCode both cover all thirteen fields, so two items match only when
 * every field matches.
 */
public final class ActivityStreamData$ActivityStreamItem implements Serializable {
    private String activityItemId;
    private ConversationItem conversationItem;
    private String conversationTitle;
    private long creationTime;
    private String creatorId;
    private Boolean isRead;
    private ActivityStreamData$NavigableStreamItem navigableItem;
    private SpaceAvatar spaceAvatar;
    private Spaces$SpaceItem spaceItem;
    private ActivityStreamData$SystemStreamItem systemStreamItem;
    private String targetUserId;
    private String teaser;
    private ActivityStreamItemType type;

    /**
     * Avatar data for a space: an avatar object plus a default colour string. Either may be null.
     */
    public static final class SpaceAvatar implements Serializable {
        private Spaces$Space.Avatar avatar;
        private String defaultAvatarColor;

        /**
         * Requires the exact class rather than an instanceof match. Each field counts as equal
         * when both sides are null or when equals holds.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o != null) {
                Class otherClass = o.getClass();
                if (SpaceAvatar.class == otherClass) {
                    SpaceAvatar other = (SpaceAvatar) o;
                    Spaces$Space.Avatar thisAvatar = this.avatar;
                    if (thisAvatar != null ? !thisAvatar.equals(other.avatar) : other.avatar != null) {
                        return false;
                    }
                    String defaultAvatarColor = this.defaultAvatarColor;
                    String otherDefaultAvatarColor = other.defaultAvatarColor;
                    if (defaultAvatarColor != null ? !defaultAvatarColor.equals(otherDefaultAvatarColor) : otherDefaultAvatarColor != null) {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }

        public Spaces$Space.Avatar getAvatar() {
            return this.avatar;
        }

        public String getDefaultAvatarColor() {
            return this.defaultAvatarColor;
        }

        /**
         * Must cover the same two fields as equals. With both fields null the result is (0 + 31) *
         * 31 = 961.
         */
        public int hashCode() {
            Spaces$Space.Avatar avatar = this.avatar;
            int hash$ = ((avatar != null ? avatar.hashCode() : 0) + 31) * 31;
            String defaultAvatarColor = this.defaultAvatarColor;
            return hash$ + (defaultAvatarColor != null ? defaultAvatarColor.hashCode() : 0);
        }

        public void setAvatar(Spaces$Space.Avatar avatar) {
            this.avatar = avatar;
        }

        public void setDefaultAvatarColor(String defaultAvatarColor) {
            this.defaultAvatarColor = defaultAvatarColor;
        }

        public String toString() {
            return TextHelper.newBuilderString("SpaceAvatar{avatar=").append(this.avatar).append("defaultAvatarColor=").append(this.defaultAvatarColor).toString();
        }
    }

    /**
     * Each constant carries the number that fromValue maps back to it. A new constant needs both a
     * constructor argument and a matching case in fromValue.
     */
    public enum ActivityStreamItemType {
        NAVIGABLE(1),
        SYSTEM(2);

        private int value;

        private ActivityStreamItemType(int value) {
            this.value = value;
        }

        /**
         * Maps 1 to NAVIGABLE and 2 to SYSTEM. Any other number, including 0 and negatives, gives
         * null, so callers must handle a null type.
         */
        public static ActivityStreamItemType fromValue(int value) {
            if (value == 1) {
                return NAVIGABLE;
            }
            if (value != 2) {
                return null;
            }
            return SYSTEM;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * Fields are checked in the same order that hashCode folds them. Enum constants are
     * singletons, so type is compared with !=, and a null type matches only a null type.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            Class otherClass = o.getClass();
            if (ActivityStreamData$ActivityStreamItem.class == otherClass) {
                ActivityStreamData$ActivityStreamItem item = (ActivityStreamData$ActivityStreamItem) o;
                if (this.type != item.type) {
                    return false;
                }
                String activityItemId = this.activityItemId;
                if (activityItemId != null ? !activityItemId.equals(item.activityItemId) : item.activityItemId != null) {
                    return false;
                }
                // isRead is compared as a Boolean. Null and FALSE are therefore unequal here, even
                // though getIsRead reports false for both.
                Boolean isRead = this.isRead;
                if (isRead != null ? !isRead.equals(item.isRead) : item.isRead != null) {
                    return false;
                }
                String teaser = this.teaser;
                if (teaser != null ? !teaser.equals(item.teaser) : item.teaser != null) {
                    return false;
                }
                ActivityStreamData$NavigableStreamItem navigableItem = this.navigableItem;
                if (navigableItem != null ? !navigableItem.equals(item.navigableItem) : item.navigableItem != null) {
                    return false;
                }
                ActivityStreamData$SystemStreamItem systemStreamItem = this.systemStreamItem;
                if (systemStreamItem != null ? !systemStreamItem.equals(item.systemStreamItem) : item.systemStreamItem != null) {
                    return false;
                }
                String creatorId = this.creatorId;
                if (creatorId != null ? !creatorId.equals(item.creatorId) : item.creatorId != null) {
                    return false;
                }
                String targetUserId = this.targetUserId;
                if (targetUserId != null ? !targetUserId.equals(item.targetUserId) : item.targetUserId != null) {
                    return false;
                }
                // Compared as a primitive. An item whose time was never set holds 0.
                if (this.creationTime != item.creationTime) {
                    return false;
                }
                String conversationTitle = this.conversationTitle;
                if (conversationTitle != null ? !conversationTitle.equals(item.conversationTitle) : item.conversationTitle != null) {
                    return false;
                }
                ConversationItem conversationItem = this.conversationItem;
                if (conversationItem != null ? !conversationItem.equals(item.conversationItem) : item.conversationItem != null) {
                    return false;
                }
                SpaceAvatar spaceAvatar = this.spaceAvatar;
                if (spaceAvatar != null ? !spaceAvatar.equals(item.spaceAvatar) : item.spaceAvatar != null) {
                    return false;
                }
                Spaces$SpaceItem spaceItem = this.spaceItem;
                Spaces$SpaceItem otherSpaceItem = item.spaceItem;
                if (spaceItem != null ? !spaceItem.equals(otherSpaceItem) : otherSpaceItem != null) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    public String getActivityItemId() {
        return this.activityItemId;
    }

    public ConversationItem getConversationItem() {
        return this.conversationItem;
    }

    public String getConversationTitle() {
        return this.conversationTitle;
    }

    public long getCreationTime() {
        return this.creationTime;
    }

    public String getCreatorId() {
        return this.creatorId;
    }

    /**
     * An unset (null) flag reads as not read.
     */
    public boolean getIsRead() {
        Boolean isRead = this.isRead;
        if (isRead == null) {
            return false;
        }
        return isRead.booleanValue();
    }

    public ActivityStreamData$NavigableStreamItem getNavigableItem() {
        return this.navigableItem;
    }

    public SpaceAvatar getSpaceAvatar() {
        return this.spaceAvatar;
    }

    public Spaces$SpaceItem getSpaceItem() {
        return this.spaceItem;
    }

    public ActivityStreamData$SystemStreamItem getSystemStreamItem() {
        return this.systemStreamItem;
    }

    public String getTargetUserId() {
        return this.targetUserId;
    }

    public String getTeaser() {
        return this.teaser;
    }

    public ActivityStreamItemType getType() {
        return this.type;
    }

    /**
     * Must stay in step with equals, so every field compared there is folded in here. Each step
     * multiplies by 31 and lets int overflow wrap.
     */
    public int hashCode() {
        ActivityStreamItemType itemType = this.type;
        String activityItemId = this.activityItemId;
        Boolean isRead = this.isRead;
        String teaser = this.teaser;
        ActivityStreamData$NavigableStreamItem navigableItem = this.navigableItem;
        ActivityStreamData$SystemStreamItem systemStreamItem = this.systemStreamItem;
        String creatorId = this.creatorId;
        String targetUserId = this.targetUserId;
        // creationTime is reduced to an int by XOR of its high and low 32 bits. For example, 5
        // gives 5, and 1L << 32 gives 1 ^ 0 = 1.
        long creationTime = this.creationTime;
        int hash$ = (((((((((((((((((itemType != null ? itemType.hashCode() : 0) + 31) * 31)
                + (activityItemId != null ? activityItemId.hashCode() : 0)) * 31)
                + (isRead != null ? isRead.hashCode() : 0)) * 31)
                + (teaser != null ? teaser.hashCode() : 0)) * 31)
                + (navigableItem != null ? navigableItem.hashCode() : 0)) * 31)
                + (systemStreamItem != null ? systemStreamItem.hashCode() : 0)) * 31)
                + (creatorId != null ? creatorId.hashCode() : 0)) * 31)
                + (targetUserId != null ? targetUserId.hashCode() : 0)) * 31)
                + ((int) (creationTime ^ (creationTime >>> 32)));
        // The same chain continues with conversationTitle, conversationItem, spaceAvatar and
        // spaceItem, in that order. Moving a term changes every hash value, though not equality.
        String conversationTitle = this.conversationTitle;
        int hashWithTitle = ((hash$ * 31) + (conversationTitle != null ? conversationTitle.hashCode() : 0)) * 31;
        ConversationItem conversationItem = this.conversationItem;
        SpaceAvatar spaceAvatar = this.spaceAvatar;
        int hashWithAvatar = ((hashWithTitle + (conversationItem != null ? conversationItem.hashCode() : 0)) * 31) + (spaceAvatar != null ? spaceAvatar.hashCode() : 0);
        Spaces$SpaceItem spaceItem = this.spaceItem;
        return (hashWithAvatar * 31) + (spaceItem != null ? spaceItem.hashCode() : 0);
    }

    public void setActivityItemId(String activityItemId) {
        this.activityItemId = activityItemId;
    }

    public void setConversationItem(ConversationItem conversationItem) {
        this.conversationItem = conversationItem;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    /**
     * Accepts null. equals treats null as distinct from false, while getIsRead treats them the
     * same.
     */
    public void setIsRead(Boolean isRead) {
        this.isRead = isRead;
    }

    public void setNavigableItem(ActivityStreamData$NavigableStreamItem navigableItem) {
        this.navigableItem = navigableItem;
    }

    public void setSpaceAvatar(SpaceAvatar spaceAvatar) {
        this.spaceAvatar = spaceAvatar;
    }

    public void setSpaceItem(Spaces$SpaceItem spaceItem) {
        this.spaceItem = spaceItem;
    }

    public void setSystemStreamItem(ActivityStreamData$SystemStreamItem systemStreamItem) {
        this.systemStreamItem = systemStreamItem;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setTeaser(String teaser) {
        this.teaser = teaser;
    }

    /**
     * May be null, for instance when the type came from fromValue with an unknown number.
     */
    public void setType(ActivityStreamItemType type) {
        this.type = type;
    }

    public String toString() {
        return TextHelper.newBuilderString("ActivityStreamItem{type=").append(this.type).append(", activityItemId=").append(this.activityItemId).append(", isRead=").append(this.isRead).append(", teaser=").append(this.teaser).append(", navigableItem=").append(this.navigableItem).append(", systemStreamItem=").append(this.systemStreamItem).append(", creatorId=").append(this.creatorId).append(", targetUserId=").append(this.targetUserId).append(", creationTime=").append(this.creationTime).append(", conversationTitle=").append(this.conversationTitle).append(", conversationItem=").append(this.conversationItem).append(", spaceAvatar=").append(this.spaceAvatar).append("spaceItem=").append(this.spaceItem).toString();
    }
}
