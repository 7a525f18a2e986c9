package net.mirivio.protobuf.activitystream;

import java.io.Serializable;

import net.mirivio.protobuf.conversation.ConversationItem;
import net.mirivio.protobuf.space.Spaces;
import unnamed.TextHelper;

/**
 * Activity stream (notifications) data of the JS SDK's JSON: the items and what they refer to.
 */
public final class ActivityStreamData {
    private ActivityStreamData() {
    }

    /**
     * Holder for one activity stream entry. Any field may be null except creationTime, which is 0
     * until set. equals and hashCode both cover all thirteen fields, so two items match only when
     * every field matches.
     */
    public static final class ActivityStreamItem implements Serializable {
        private String activityItemId;
        private ConversationItem conversationItem;
        private String conversationTitle;
        private long creationTime;
        private String creatorId;
        private Boolean isRead;
        private ActivityStreamData.NavigableStreamItem navigableItem;
        private SpaceAvatar spaceAvatar;
        private Spaces.SpaceItem spaceItem;
        private ActivityStreamData.SystemStreamItem systemStreamItem;
        private String targetUserId;
        private String teaser;
        private ActivityStreamItemType type;

        /**
         * Avatar data for a space: an avatar object plus a default colour string. Either may be null.
         */
        public static final class SpaceAvatar implements Serializable {
            private Spaces.Space.Avatar avatar;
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
                        Spaces.Space.Avatar thisAvatar = this.avatar;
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

            public Spaces.Space.Avatar getAvatar() {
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
                Spaces.Space.Avatar avatar = this.avatar;
                int hash$ = ((avatar != null ? avatar.hashCode() : 0) + 31) * 31;
                String defaultAvatarColor = this.defaultAvatarColor;
                return hash$ + (defaultAvatarColor != null ? defaultAvatarColor.hashCode() : 0);
            }

            public void setAvatar(Spaces.Space.Avatar avatar) {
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
                if (ActivityStreamItem.class == otherClass) {
                    ActivityStreamItem item = (ActivityStreamItem) o;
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
                    ActivityStreamData.NavigableStreamItem navigableItem = this.navigableItem;
                    if (navigableItem != null ? !navigableItem.equals(item.navigableItem) : item.navigableItem != null) {
                        return false;
                    }
                    ActivityStreamData.SystemStreamItem systemStreamItem = this.systemStreamItem;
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
                    Spaces.SpaceItem spaceItem = this.spaceItem;
                    Spaces.SpaceItem otherSpaceItem = item.spaceItem;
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

        public ActivityStreamData.NavigableStreamItem getNavigableItem() {
            return this.navigableItem;
        }

        public SpaceAvatar getSpaceAvatar() {
            return this.spaceAvatar;
        }

        public Spaces.SpaceItem getSpaceItem() {
            return this.spaceItem;
        }

        public ActivityStreamData.SystemStreamItem getSystemStreamItem() {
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
            ActivityStreamData.NavigableStreamItem navigableItem = this.navigableItem;
            ActivityStreamData.SystemStreamItem systemStreamItem = this.systemStreamItem;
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
            Spaces.SpaceItem spaceItem = this.spaceItem;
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

        public void setNavigableItem(ActivityStreamData.NavigableStreamItem navigableItem) {
            this.navigableItem = navigableItem;
        }

        public void setSpaceAvatar(SpaceAvatar spaceAvatar) {
            this.spaceAvatar = spaceAvatar;
        }

        public void setSpaceItem(Spaces.SpaceItem spaceItem) {
            this.spaceItem = spaceItem;
        }

        public void setSystemStreamItem(ActivityStreamData.SystemStreamItem systemStreamItem) {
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

    /**
     * Identifies one item within a conversation by convId and itemId, either of which may be null.
     */
    public static final class ConversationItemReference implements Serializable {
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
                if (ConversationItemReference.class == otherClass) {
                    ConversationItemReference other = (ConversationItemReference) o;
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

    /**
     * Names a conversation by convId together with its topic. Either may be null.
     */
    public static final class ConversationReference implements Serializable {
        private String convId;
        private String topic;

        /**
         * Topic takes part in equality, so the same convId with a different topic is a different
         * reference.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o != null) {
                Class otherClass = o.getClass();
                if (ConversationReference.class == otherClass) {
                    ConversationReference other = (ConversationReference) o;
                    String convId = this.convId;
                    if (convId != null ? !convId.equals(other.convId) : other.convId != null) {
                        return false;
                    }
                    String topic = this.topic;
                    String otherTopic = other.topic;
                    if (topic != null ? !topic.equals(otherTopic) : otherTopic != null) {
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

        public String getTopic() {
            return this.topic;
        }

        /**
         * Folds convId then topic with multiplier 31. Both null gives 961. Must cover the same fields
         * as equals.
         */
        public int hashCode() {
            String convId = this.convId;
            int hash$ = ((convId != null ? convId.hashCode() : 0) + 31) * 31;
            String topic = this.topic;
            return hash$ + (topic != null ? topic.hashCode() : 0);
        }

        public void setConvId(String convId) {
            this.convId = convId;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String toString() {
            return TextHelper.newBuilderString("ConversationReference{convId=").append(this.convId).append("topic=").append(this.topic).toString();
        }
    }

    /**
     * Envelope for one stream entry: a type tag plus one field per payload kind. Nothing here ties the
     * two together, so a caller can set a payload that does not match the type, or several payloads at
     * once, and every method below still treats all of them as data.
     */
    public static final class NavigableStreamItem implements Serializable {
        /**
         * Each payload field stays null unless a setter fills it. Readers are expected to pick the
         * field that belongs to the current type and ignore the rest.
         */
        private Mention mention;
        private MissedOutcall missedOutcall;
        private MissedOutcallGuestInvite missedOutcallGuestInvite;
        private SpaceUserMassImport spaceUserMassImport;
        private SpacesAdd spacesAdd;
        private SpacesBestAnswerDeleted spacesBestAnswerDeleted;
        private SpacesBestAnswerEdited spacesBestAnswerEdited;
        private SpacesBestAnswerMarked spacesBestAnswerMarked;
        private SpacesBestAnswerUnmarked spacesBestAnswerUnmarked;
        private SpacesMention spacesMention;
        private SpacesRequestAccept spacesRequestAccept;
        private SpacesRequestToJoin spacesRequestToJoin;
        private SpacesTagAdd spacesTagAdd;
        private SpacesTagRemove spacesTagRemove;
        /**
         * The capital "I" in this name also appears in its getter and setter names. Those accessor
         * names follow the field as it is, so renaming one means renaming all three and every caller.
         */
        private SpacesWikiTagRemove spacesWIkiTagRemove;
        private SpacesWikiMention spacesWikiMention;
        private SpacesWikiTagAdd spacesWikiTagAdd;
        private TeamIBelongToHasBeenDeleted teamIBelongToHasBeenDeleted;
        private TeamUserDeletedFromTeam teamUserDeletedFromTeam;
        private TeamUserInvitationAccepted teamUserInvitationAccepted;
        private TeamUserInvitationDeclined teamUserInvitationDeclined;
        private TeamUserInvitedToJoin teamUserInvitedToJoin;
        private TeamUserLeftTeam teamUserLeftTeam;
        /**
         * May be null, for example before setType is called or when fromValue gets an unknown code.
         * equals, hashCode and toString all accept a null type.
         */
        private NavigableType type;

        /**
         * Two items are equal only when their types match and all 23 payload fields are pairwise
         * equal, with null matching only null. Any field added to the class must be added here and to
         * hashCode in the same order, or equal items could hash differently.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Compares exact classes rather than using instanceof. The class is final, so the two give
            // the same answer, and equals stays symmetric.
            if (obj == null || NavigableStreamItem.class != obj.getClass()) {
                return false;
            }
            NavigableStreamItem that = (NavigableStreamItem) obj;
            // Enum constants are singletons, so comparing references is enough here. It also covers
            // both sides being null without a separate null check.
            if (this.type != that.type) {
                return false;
            }
            // Every payload check below follows this shape. A non-null field delegates to that
            // payload's own equals; a null field matches only a null field on the other side.
            if (this.mention != null) {
                if (!this.mention.equals(that.mention)) {
                    return false;
                }
            } else if (that.mention != null) {
                return false;
            }
            if (this.spacesMention != null) {
                if (!this.spacesMention.equals(that.spacesMention)) {
                    return false;
                }
            } else if (that.spacesMention != null) {
                return false;
            }
            if (this.spacesWikiMention != null) {
                if (!this.spacesWikiMention.equals(that.spacesWikiMention)) {
                    return false;
                }
            } else if (that.spacesWikiMention != null) {
                return false;
            }
            if (this.spacesAdd != null) {
                if (!this.spacesAdd.equals(that.spacesAdd)) {
                    return false;
                }
            } else if (that.spacesAdd != null) {
                return false;
            }
            if (this.spacesRequestAccept != null) {
                if (!this.spacesRequestAccept.equals(that.spacesRequestAccept)) {
                    return false;
                }
            } else if (that.spacesRequestAccept != null) {
                return false;
            }
            if (this.spacesRequestToJoin != null) {
                if (!this.spacesRequestToJoin.equals(that.spacesRequestToJoin)) {
                    return false;
                }
            } else if (that.spacesRequestToJoin != null) {
                return false;
            }
            if (this.spaceUserMassImport != null) {
                if (!this.spaceUserMassImport.equals(that.spaceUserMassImport)) {
                    return false;
                }
            } else if (that.spaceUserMassImport != null) {
                return false;
            }
            if (this.spacesTagAdd != null) {
                if (!this.spacesTagAdd.equals(that.spacesTagAdd)) {
                    return false;
                }
            } else if (that.spacesTagAdd != null) {
                return false;
            }
            if (this.spacesWikiTagAdd != null) {
                if (!this.spacesWikiTagAdd.equals(that.spacesWikiTagAdd)) {
                    return false;
                }
            } else if (that.spacesWikiTagAdd != null) {
                return false;
            }
            if (this.spacesTagRemove != null) {
                if (!this.spacesTagRemove.equals(that.spacesTagRemove)) {
                    return false;
                }
            } else if (that.spacesTagRemove != null) {
                return false;
            }
            if (this.spacesWIkiTagRemove != null) {
                if (!this.spacesWIkiTagRemove.equals(that.spacesWIkiTagRemove)) {
                    return false;
                }
            } else if (that.spacesWIkiTagRemove != null) {
                return false;
            }
            if (this.teamUserInvitedToJoin != null) {
                if (!this.teamUserInvitedToJoin.equals(that.teamUserInvitedToJoin)) {
                    return false;
                }
            } else if (that.teamUserInvitedToJoin != null) {
                return false;
            }
            if (this.teamUserInvitationDeclined != null) {
                if (!this.teamUserInvitationDeclined.equals(that.teamUserInvitationDeclined)) {
                    return false;
                }
            } else if (that.teamUserInvitationDeclined != null) {
                return false;
            }
            if (this.teamUserInvitationAccepted != null) {
                if (!this.teamUserInvitationAccepted.equals(that.teamUserInvitationAccepted)) {
                    return false;
                }
            } else if (that.teamUserInvitationAccepted != null) {
                return false;
            }
            if (this.teamUserDeletedFromTeam != null) {
                if (!this.teamUserDeletedFromTeam.equals(that.teamUserDeletedFromTeam)) {
                    return false;
                }
            } else if (that.teamUserDeletedFromTeam != null) {
                return false;
            }
            if (this.teamIBelongToHasBeenDeleted != null) {
                if (!this.teamIBelongToHasBeenDeleted.equals(that.teamIBelongToHasBeenDeleted)) {
                    return false;
                }
            } else if (that.teamIBelongToHasBeenDeleted != null) {
                return false;
            }
            if (this.teamUserLeftTeam != null) {
                if (!this.teamUserLeftTeam.equals(that.teamUserLeftTeam)) {
                    return false;
                }
            } else if (that.teamUserLeftTeam != null) {
                return false;
            }
            if (this.missedOutcall != null) {
                if (!this.missedOutcall.equals(that.missedOutcall)) {
                    return false;
                }
            } else if (that.missedOutcall != null) {
                return false;
            }
            if (this.missedOutcallGuestInvite != null) {
                if (!this.missedOutcallGuestInvite.equals(that.missedOutcallGuestInvite)) {
                    return false;
                }
            } else if (that.missedOutcallGuestInvite != null) {
                return false;
            }
            if (this.spacesBestAnswerEdited != null) {
                if (!this.spacesBestAnswerEdited.equals(that.spacesBestAnswerEdited)) {
                    return false;
                }
            } else if (that.spacesBestAnswerEdited != null) {
                return false;
            }
            if (this.spacesBestAnswerMarked != null) {
                if (!this.spacesBestAnswerMarked.equals(that.spacesBestAnswerMarked)) {
                    return false;
                }
            } else if (that.spacesBestAnswerMarked != null) {
                return false;
            }
            if (this.spacesBestAnswerUnmarked != null) {
                if (!this.spacesBestAnswerUnmarked.equals(that.spacesBestAnswerUnmarked)) {
                    return false;
                }
            } else if (that.spacesBestAnswerUnmarked != null) {
                return false;
            }
            if (this.spacesBestAnswerDeleted != null) {
                if (!this.spacesBestAnswerDeleted.equals(that.spacesBestAnswerDeleted)) {
                    return false;
                }
            } else if (that.spacesBestAnswerDeleted != null) {
                return false;
            }
            // Reached only when the type and every payload have matched.
            return true;
        }

        /**
         * Returns the stored reference without copying it, so changes made through the result are
         * visible in this item and change its hashCode.
         */
        public Mention getMention() {
            return this.mention;
        }

        public MissedOutcall getMissedOutcall() {
            return this.missedOutcall;
        }

        public MissedOutcallGuestInvite getMissedOutcallGuestInvite() {
            return this.missedOutcallGuestInvite;
        }

        public SpaceUserMassImport getSpaceUserMassImport() {
            return this.spaceUserMassImport;
        }

        public SpacesAdd getSpacesAdd() {
            return this.spacesAdd;
        }

        public SpacesBestAnswerDeleted getSpacesBestAnswerDeleted() {
            return this.spacesBestAnswerDeleted;
        }

        public SpacesBestAnswerEdited getSpacesBestAnswerEdited() {
            return this.spacesBestAnswerEdited;
        }

        public SpacesBestAnswerMarked getSpacesBestAnswerMarked() {
            return this.spacesBestAnswerMarked;
        }

        public SpacesBestAnswerUnmarked getSpacesBestAnswerUnmarked() {
            return this.spacesBestAnswerUnmarked;
        }

        public SpacesMention getSpacesMention() {
            return this.spacesMention;
        }

        public SpacesRequestAccept getSpacesRequestAccept() {
            return this.spacesRequestAccept;
        }

        public SpacesRequestToJoin getSpacesRequestToJoin() {
            return this.spacesRequestToJoin;
        }

        public SpacesTagAdd getSpacesTagAdd() {
            return this.spacesTagAdd;
        }

        public SpacesTagRemove getSpacesTagRemove() {
            return this.spacesTagRemove;
        }

        public SpacesWikiTagRemove getSpacesWIkiTagRemove() {
            return this.spacesWIkiTagRemove;
        }

        public SpacesWikiMention getSpacesWikiMention() {
            return this.spacesWikiMention;
        }

        public SpacesWikiTagAdd getSpacesWikiTagAdd() {
            return this.spacesWikiTagAdd;
        }

        public TeamIBelongToHasBeenDeleted getTeamIBelongToHasBeenDeleted() {
            return this.teamIBelongToHasBeenDeleted;
        }

        public TeamUserDeletedFromTeam getTeamUserDeletedFromTeam() {
            return this.teamUserDeletedFromTeam;
        }

        public TeamUserInvitationAccepted getTeamUserInvitationAccepted() {
            return this.teamUserInvitationAccepted;
        }

        public TeamUserInvitationDeclined getTeamUserInvitationDeclined() {
            return this.teamUserInvitationDeclined;
        }

        public TeamUserInvitedToJoin getTeamUserInvitedToJoin() {
            return this.teamUserInvitedToJoin;
        }

        public TeamUserLeftTeam getTeamUserLeftTeam() {
            return this.teamUserLeftTeam;
        }

        public NavigableType getType() {
            return this.type;
        }

        /**
         * Folds type then each payload in the same order equals compares them, with 31 as the
         * multiplier and null counting as 0. This gives the same value as Arrays.hashCode over those
         * 24 fields in that order. Arithmetic wraps on int overflow, which is expected and harmless.
         */
        @Override
        public int hashCode() {
            // Starting from 31 and multiplying again reproduces a seed of 1: (h + 31) * 31 = 31 * (31
            // * 1 + h). With every field null the result is 31 to the 24th power, wrapped to int.
            int result = ((this.type != null ? this.type.hashCode() : 0) + 31) * 31;
            result = (result + (this.mention != null ? this.mention.hashCode() : 0)) * 31;
            result = (result + (this.spacesMention != null ? this.spacesMention.hashCode() : 0)) * 31;
            result = (result + (this.spacesWikiMention != null ? this.spacesWikiMention.hashCode() : 0)) * 31;
            result = (result + (this.spacesAdd != null ? this.spacesAdd.hashCode() : 0)) * 31;
            result = (result + (this.spacesRequestAccept != null ? this.spacesRequestAccept.hashCode() : 0)) * 31;
            result = (result + (this.spacesRequestToJoin != null ? this.spacesRequestToJoin.hashCode() : 0)) * 31;
            result = (result + (this.spaceUserMassImport != null ? this.spaceUserMassImport.hashCode() : 0)) * 31;
            result = (result + (this.spacesTagAdd != null ? this.spacesTagAdd.hashCode() : 0)) * 31;
            result = (result + (this.spacesWikiTagAdd != null ? this.spacesWikiTagAdd.hashCode() : 0)) * 31;
            result = (result + (this.spacesTagRemove != null ? this.spacesTagRemove.hashCode() : 0)) * 31;
            result = (result + (this.spacesWIkiTagRemove != null ? this.spacesWIkiTagRemove.hashCode() : 0)) * 31;
            result = (result + (this.teamUserInvitedToJoin != null ? this.teamUserInvitedToJoin.hashCode() : 0)) * 31;
            result = (result + (this.teamUserInvitationDeclined != null ? this.teamUserInvitationDeclined.hashCode() : 0)) * 31;
            result = (result + (this.teamUserInvitationAccepted != null ? this.teamUserInvitationAccepted.hashCode() : 0)) * 31;
            result = (result + (this.teamUserDeletedFromTeam != null ? this.teamUserDeletedFromTeam.hashCode() : 0)) * 31;
            result = (result + (this.teamIBelongToHasBeenDeleted != null ? this.teamIBelongToHasBeenDeleted.hashCode() : 0)) * 31;
            result = (result + (this.teamUserLeftTeam != null ? this.teamUserLeftTeam.hashCode() : 0)) * 31;
            result = (result + (this.missedOutcall != null ? this.missedOutcall.hashCode() : 0)) * 31;
            result = (result + (this.missedOutcallGuestInvite != null ? this.missedOutcallGuestInvite.hashCode() : 0)) * 31;
            result = (result + (this.spacesBestAnswerEdited != null ? this.spacesBestAnswerEdited.hashCode() : 0)) * 31;
            result = (result + (this.spacesBestAnswerMarked != null ? this.spacesBestAnswerMarked.hashCode() : 0)) * 31;
            result = (result + (this.spacesBestAnswerUnmarked != null ? this.spacesBestAnswerUnmarked.hashCode() : 0)) * 31;
            // The last field is added without a further multiply, matching the final step of the
            // standard fold.
            return result + (this.spacesBestAnswerDeleted != null ? this.spacesBestAnswerDeleted.hashCode() : 0);
        }

        /**
         * Setters store the reference as given, including null, and never check it against the type.
         * Changing a field after the item is in a HashSet or used as a HashMap key changes its hash
         * and strands the entry.
         */
        public void setMention(Mention mention) {
            this.mention = mention;
        }

        public void setMissedOutcall(MissedOutcall missedOutcall) {
            this.missedOutcall = missedOutcall;
        }

        public void setMissedOutcallGuestInvite(MissedOutcallGuestInvite missedOutcallGuestInvite) {
            this.missedOutcallGuestInvite = missedOutcallGuestInvite;
        }

        public void setSpaceUserMassImport(SpaceUserMassImport spaceUserMassImport) {
            this.spaceUserMassImport = spaceUserMassImport;
        }

        public void setSpacesAdd(SpacesAdd spacesAdd) {
            this.spacesAdd = spacesAdd;
        }

        public void setSpacesBestAnswerDeleted(SpacesBestAnswerDeleted spacesBestAnswerDeleted) {
            this.spacesBestAnswerDeleted = spacesBestAnswerDeleted;
        }

        public void setSpacesBestAnswerEdited(SpacesBestAnswerEdited spacesBestAnswerEdited) {
            this.spacesBestAnswerEdited = spacesBestAnswerEdited;
        }

        public void setSpacesBestAnswerMarked(SpacesBestAnswerMarked spacesBestAnswerMarked) {
            this.spacesBestAnswerMarked = spacesBestAnswerMarked;
        }

        public void setSpacesBestAnswerUnmarked(SpacesBestAnswerUnmarked spacesBestAnswerUnmarked) {
            this.spacesBestAnswerUnmarked = spacesBestAnswerUnmarked;
        }

        public void setSpacesMention(SpacesMention spacesMention) {
            this.spacesMention = spacesMention;
        }

        public void setSpacesRequestAccept(SpacesRequestAccept spacesRequestAccept) {
            this.spacesRequestAccept = spacesRequestAccept;
        }

        public void setSpacesRequestToJoin(SpacesRequestToJoin spacesRequestToJoin) {
            this.spacesRequestToJoin = spacesRequestToJoin;
        }

        public void setSpacesTagAdd(SpacesTagAdd spacesTagAdd) {
            this.spacesTagAdd = spacesTagAdd;
        }

        public void setSpacesTagRemove(SpacesTagRemove spacesTagRemove) {
            this.spacesTagRemove = spacesTagRemove;
        }

        public void setSpacesWIkiTagRemove(SpacesWikiTagRemove spacesWIkiTagRemove) {
            this.spacesWIkiTagRemove = spacesWIkiTagRemove;
        }

        public void setSpacesWikiMention(SpacesWikiMention spacesWikiMention) {
            this.spacesWikiMention = spacesWikiMention;
        }

        public void setSpacesWikiTagAdd(SpacesWikiTagAdd spacesWikiTagAdd) {
            this.spacesWikiTagAdd = spacesWikiTagAdd;
        }

        public void setTeamIBelongToHasBeenDeleted(TeamIBelongToHasBeenDeleted teamIBelongToHasBeenDeleted) {
            this.teamIBelongToHasBeenDeleted = teamIBelongToHasBeenDeleted;
        }

        public void setTeamUserDeletedFromTeam(TeamUserDeletedFromTeam teamUserDeletedFromTeam) {
            this.teamUserDeletedFromTeam = teamUserDeletedFromTeam;
        }

        public void setTeamUserInvitationAccepted(TeamUserInvitationAccepted teamUserInvitationAccepted) {
            this.teamUserInvitationAccepted = teamUserInvitationAccepted;
        }

        public void setTeamUserInvitationDeclined(TeamUserInvitationDeclined teamUserInvitationDeclined) {
            this.teamUserInvitationDeclined = teamUserInvitationDeclined;
        }

        public void setTeamUserInvitedToJoin(TeamUserInvitedToJoin teamUserInvitedToJoin) {
            this.teamUserInvitedToJoin = teamUserInvitedToJoin;
        }

        public void setTeamUserLeftTeam(TeamUserLeftTeam teamUserLeftTeam) {
            this.teamUserLeftTeam = teamUserLeftTeam;
        }

        /**
         * Does not clear payloads belonging to a previous type. A stale payload keeps taking part in
         * equals and hashCode.
         */
        public void setType(NavigableType navigableType) {
            this.type = navigableType;
        }

        /**
         * Lists type first, then the payloads in the order equals uses, appending each one's own
         * toString (or null). Intended for logs and debugging, not for parsing.
         */
        @Override
        public String toString() {
            return TextHelper.newBuilder("NavigableStreamItem{type=").append(this.type).append(", mention=").append(this.mention).append(", spacesMention=").append(this.spacesMention).append(", spacesWikiMention=").append(this.spacesWikiMention).append(", spacesAdd=").append(this.spacesAdd).append(", spacesRequestAccept=").append(this.spacesRequestAccept).append(", spacesRequestToJoin=").append(this.spacesRequestToJoin).append(", spaceUserMassImport=").append(this.spaceUserMassImport).append(", spacesTagAdd=").append(this.spacesTagAdd).append(", spacesWikiTagAdd=").append(this.spacesWikiTagAdd).append(", spacesTagRemove=").append(this.spacesTagRemove).append(", spacesWIkiTagRemove=").append(this.spacesWIkiTagRemove).append(", teamUserInvitedToJoin=").append(this.teamUserInvitedToJoin).append(", teamUserInvitationDeclined=").append(this.teamUserInvitationDeclined).append(", teamUserInvitationAccepted=").append(this.teamUserInvitationAccepted).append(", teamUserDeletedFromTeam=").append(this.teamUserDeletedFromTeam).append(", teamIBelongToHasBeenDeleted=").append(this.teamIBelongToHasBeenDeleted).append(", teamUserLeftTeam=").append(this.teamUserLeftTeam).append(", missedOutcall=").append(this.missedOutcall).append(", missedOutcallGuestInvite=").append(this.missedOutcallGuestInvite).append(", spacesBestAnswerEdited=").append(this.spacesBestAnswerEdited).append(", spacesBestAnswerMarked=").append(this.spacesBestAnswerMarked).append(", spacesBestAnswerUnmarked=").append(this.spacesBestAnswerUnmarked).append("spacesBestAnswerDeleted=").append(this.spacesBestAnswerDeleted).toString();
        }

        /**
         * Numeric codes for the entry kinds. The code is held explicitly in each constant, so
         * reordering or inserting constants does not change any code, while changing a number does.
         */
        public enum NavigableType {
            MENTION(1),
            SPACES_MENTION(2),
            SPACES_ADD(3),
            SPACES_REQUEST_ACCEPT(4),
            SPACES_REQUEST_TO_JOIN(5),
            SPACES_USER_MASS_IMPORT(6),
            SPACES_TAG_ADD(7),
            SPACES_TAG_REMOVE(8),
            TEAM_USER_INVITED_TO_JOIN(9),
            TEAM_USER_INVITATION_DECLINED(10),
            TEAM_USER_INVITATION_ACCEPTED(11),
            TEAM_USER_DELETED_FROM_TEAM(12),
            TEAM_I_BELONG_TO_HAS_BEEN_DELETED(13),
            TEAM_USER_LEFT_TEAM(14),
            MISSED_OUTCALL(15),
            MISSED_OUTCALL_GUESTINVITE(16),
            SPACES_WIKI_MENTION(17),
            SPACES_WIKI_TAG_ADD(18),
            SPACES_WIKI_TAG_REMOVE(19),
            SPACES_BEST_ANSWER_HAS_BEEN_EDITED(20),
            SPACES_BEST_ANSWER_HAS_BEEN_MARKED(21),
            SPACES_BEST_ANSWER_HAS_BEEN_UNMARKED(22),
            SPACES_BEST_ANSWER_HAS_BEEN_DELETED(23);

            /**
             * Codes run 1 through 23 with no gaps or repeats. fromValue must list the same pairs, so a
             * new constant needs a matching case there.
             */
            private int value;

            private NavigableType(int value) {
                this.value = value;
            }

            /**
             * Reverse of getValue. For every constant, fromValue(c.getValue()) returns c.
             */
            public static NavigableType fromValue(int value) {
                switch (value) {
                    case 1:
                        return MENTION;
                    case 2:
                        return SPACES_MENTION;
                    case 3:
                        return SPACES_ADD;
                    case 4:
                        return SPACES_REQUEST_ACCEPT;
                    case 5:
                        return SPACES_REQUEST_TO_JOIN;
                    case 6:
                        return SPACES_USER_MASS_IMPORT;
                    case 7:
                        return SPACES_TAG_ADD;
                    case 8:
                        return SPACES_TAG_REMOVE;
                    case 9:
                        return TEAM_USER_INVITED_TO_JOIN;
                    case 10:
                        return TEAM_USER_INVITATION_DECLINED;
                    case 11:
                        return TEAM_USER_INVITATION_ACCEPTED;
                    case 12:
                        return TEAM_USER_DELETED_FROM_TEAM;
                    case 13:
                        return TEAM_I_BELONG_TO_HAS_BEEN_DELETED;
                    case 14:
                        return TEAM_USER_LEFT_TEAM;
                    case 15:
                        return MISSED_OUTCALL;
                    case 16:
                        return MISSED_OUTCALL_GUESTINVITE;
                    case 17:
                        return SPACES_WIKI_MENTION;
                    case 18:
                        return SPACES_WIKI_TAG_ADD;
                    case 19:
                        return SPACES_WIKI_TAG_REMOVE;
                    case 20:
                        return SPACES_BEST_ANSWER_HAS_BEEN_EDITED;
                    case 21:
                        return SPACES_BEST_ANSWER_HAS_BEEN_MARKED;
                    case 22:
                        return SPACES_BEST_ANSWER_HAS_BEEN_UNMARKED;
                    case 23:
                        return SPACES_BEST_ANSWER_HAS_BEEN_DELETED;
                    // Any other code, including 0 and negative numbers, gives null rather than an
                    // exception. Callers must null-check, and an item built from the result then has a
                    // null type.
                    default:
                        return null;
                }
            }

            /**
             * Returns the code given in the constructor, not ordinal(). The two happen to differ by
             * exactly one today, but nothing here relies on that.
             */
            public int getValue() {
                return this.value;
            }
        }

        /**
         * Payload for SPACES_BEST_ANSWER_HAS_BEEN_DELETED: who, in which space, on which item. It has
         * the same fields as the Edited, Marked and Unmarked payloads but is its own class, so it
         * never equals one of them even when every reference matches.
         */
        public static final class SpacesBestAnswerDeleted implements Serializable {
            private ActivityStreamData.SpaceItemReference itemReference;
            private ActivityStreamData.SpaceReference spaceReference;
            private ActivityStreamData.UserReference userReference;

            /**
             * Compares user, then space, then item, null-safe per field. hashCode folds the same three
             * fields in the same order.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj == null || SpacesBestAnswerDeleted.class != obj.getClass()) {
                    return false;
                }
                SpacesBestAnswerDeleted that = (SpacesBestAnswerDeleted) obj;
                if (this.userReference != null) {
                    if (!this.userReference.equals(that.userReference)) {
                        return false;
                    }
                } else if (that.userReference != null) {
                    return false;
                }
                if (this.spaceReference != null) {
                    if (!this.spaceReference.equals(that.spaceReference)) {
                        return false;
                    }
                } else if (that.spaceReference != null) {
                    return false;
                }
                if (this.itemReference != null) {
                    if (!this.itemReference.equals(that.itemReference)) {
                        return false;
                    }
                } else if (that.itemReference != null) {
                    return false;
                }
                return true;
            }

            public ActivityStreamData.SpaceItemReference getItemReference() {
                return this.itemReference;
            }

            public ActivityStreamData.SpaceReference getSpaceReference() {
                return this.spaceReference;
            }

            public ActivityStreamData.UserReference getUserReference() {
                return this.userReference;
            }

            /**
             * Example: user, space and item hashes of 1, 2 and 3 give ((1 + 31) * 31 + 2) * 31 + 3 =
             * 30817. All three null gives 29791, which is 31 cubed.
             */
            @Override
            public int hashCode() {
                return (((((this.userReference != null ? this.userReference.hashCode() : 0) + 31) * 31) + (this.spaceReference != null ? this.spaceReference.hashCode() : 0)) * 31) + (this.itemReference != null ? this.itemReference.hashCode() : 0);
            }

            public void setItemReference(ActivityStreamData.SpaceItemReference itemReference) {
                this.itemReference = itemReference;
            }

            public void setSpaceReference(ActivityStreamData.SpaceReference spaceReference) {
                this.spaceReference = spaceReference;
            }

            public void setUserReference(ActivityStreamData.UserReference userReference) {
                this.userReference = userReference;
            }

            /**
             * Fields appear in the order equals compares them.
             */
            @Override
            public String toString() {
                return TextHelper.newBuilder("SpacesBestAnswerDeleted{userReference=").append(this.userReference).append(", spaceReference=").append(this.spaceReference).append("itemReference=").append(this.itemReference).toString();
            }
        }

        /**
         * Payload for SPACES_BEST_ANSWER_HAS_BEEN_UNMARKED. It mirrors SpacesBestAnswerDeleted field
         * for field, but the exact-class check keeps the two from ever being equal.
         */
        public static final class SpacesBestAnswerUnmarked implements Serializable {
            private ActivityStreamData.SpaceItemReference itemReference;
            private ActivityStreamData.SpaceReference spaceReference;
            private ActivityStreamData.UserReference userReference;

            /**
             * Same rule as the other best-answer payloads: user, space, item, null matching only null.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj == null || SpacesBestAnswerUnmarked.class != obj.getClass()) {
                    return false;
                }
                SpacesBestAnswerUnmarked that = (SpacesBestAnswerUnmarked) obj;
                if (this.userReference != null) {
                    if (!this.userReference.equals(that.userReference)) {
                        return false;
                    }
                } else if (that.userReference != null) {
                    return false;
                }
                if (this.spaceReference != null) {
                    if (!this.spaceReference.equals(that.spaceReference)) {
                        return false;
                    }
                } else if (that.spaceReference != null) {
                    return false;
                }
                if (this.itemReference != null) {
                    if (!this.itemReference.equals(that.itemReference)) {
                        return false;
                    }
                } else if (that.itemReference != null) {
                    return false;
                }
                return true;
            }

            public ActivityStreamData.SpaceItemReference getItemReference() {
                return this.itemReference;
            }

            public ActivityStreamData.SpaceReference getSpaceReference() {
                return this.spaceReference;
            }

            public ActivityStreamData.UserReference getUserReference() {
                return this.userReference;
            }

            /**
             * Same fold as SpacesBestAnswerDeleted, so identical references give identical hashes
             * across the four best-answer classes. equals still tells them apart.
             */
            @Override
            public int hashCode() {
                return (((((this.userReference != null ? this.userReference.hashCode() : 0) + 31) * 31) + (this.spaceReference != null ? this.spaceReference.hashCode() : 0)) * 31) + (this.itemReference != null ? this.itemReference.hashCode() : 0);
            }

            public void setItemReference(ActivityStreamData.SpaceItemReference itemReference) {
                this.itemReference = itemReference;
            }

            public void setSpaceReference(ActivityStreamData.SpaceReference spaceReference) {
                this.spaceReference = spaceReference;
            }

            public void setUserReference(ActivityStreamData.UserReference userReference) {
                this.userReference = userReference;
            }

            @Override
            public String toString() {
                return TextHelper.newBuilder("SpacesBestAnswerUnmarked{userReference=").append(this.userReference).append(", spaceReference=").append(this.spaceReference).append("itemReference=").append(this.itemReference).toString();
            }
        }

        /**
         * Payload for SPACES_BEST_ANSWER_HAS_BEEN_MARKED. It has the same shape as the other
         * best-answer payloads but is a distinct class for equality.
         */
        public static final class SpacesBestAnswerMarked implements Serializable {
            private ActivityStreamData.SpaceItemReference itemReference;
            private ActivityStreamData.SpaceReference spaceReference;
            private ActivityStreamData.UserReference userReference;

            /**
             * Compares user, then space, then item. hashCode must keep this field set and order.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj == null || SpacesBestAnswerMarked.class != obj.getClass()) {
                    return false;
                }
                SpacesBestAnswerMarked that = (SpacesBestAnswerMarked) obj;
                if (this.userReference != null) {
                    if (!this.userReference.equals(that.userReference)) {
                        return false;
                    }
                } else if (that.userReference != null) {
                    return false;
                }
                if (this.spaceReference != null) {
                    if (!this.spaceReference.equals(that.spaceReference)) {
                        return false;
                    }
                } else if (that.spaceReference != null) {
                    return false;
                }
                if (this.itemReference != null) {
                    if (!this.itemReference.equals(that.itemReference)) {
                        return false;
                    }
                } else if (that.itemReference != null) {
                    return false;
                }
                return true;
            }

            public ActivityStreamData.SpaceItemReference getItemReference() {
                return this.itemReference;
            }

            public ActivityStreamData.SpaceReference getSpaceReference() {
                return this.spaceReference;
            }

            public ActivityStreamData.UserReference getUserReference() {
                return this.userReference;
            }

            /**
             * Example: hashes 1, 2 and 3 for user, space and item give 30817.
             */
            @Override
            public int hashCode() {
                return (((((this.userReference != null ? this.userReference.hashCode() : 0) + 31) * 31) + (this.spaceReference != null ? this.spaceReference.hashCode() : 0)) * 31) + (this.itemReference != null ? this.itemReference.hashCode() : 0);
            }

            public void setItemReference(ActivityStreamData.SpaceItemReference itemReference) {
                this.itemReference = itemReference;
            }

            public void setSpaceReference(ActivityStreamData.SpaceReference spaceReference) {
                this.spaceReference = spaceReference;
            }

            public void setUserReference(ActivityStreamData.UserReference userReference) {
                this.userReference = userReference;
            }

            @Override
            public String toString() {
                return TextHelper.newBuilder("SpacesBestAnswerMarked{userReference=").append(this.userReference).append(", spaceReference=").append(this.spaceReference).append("itemReference=").append(this.itemReference).toString();
            }
        }

        /**
         * Payload for SPACES_BEST_ANSWER_HAS_BEEN_EDITED. It has the same shape as the other
         * best-answer payloads but is a distinct class for equality.
         */
        public static final class SpacesBestAnswerEdited implements Serializable {
            private ActivityStreamData.SpaceItemReference itemReference;
            private ActivityStreamData.SpaceReference spaceReference;
            private ActivityStreamData.UserReference userReference;

            /**
             * Compares user, then space, then item, null-safe per field.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj == null || SpacesBestAnswerEdited.class != obj.getClass()) {
                    return false;
                }
                SpacesBestAnswerEdited that = (SpacesBestAnswerEdited) obj;
                if (this.userReference != null) {
                    if (!this.userReference.equals(that.userReference)) {
                        return false;
                    }
                } else if (that.userReference != null) {
                    return false;
                }
                if (this.spaceReference != null) {
                    if (!this.spaceReference.equals(that.spaceReference)) {
                        return false;
                    }
                } else if (that.spaceReference != null) {
                    return false;
                }
                if (this.itemReference != null) {
                    if (!this.itemReference.equals(that.itemReference)) {
                        return false;
                    }
                } else if (that.itemReference != null) {
                    return false;
                }
                return true;
            }

            public ActivityStreamData.SpaceItemReference getItemReference() {
                return this.itemReference;
            }

            public ActivityStreamData.SpaceReference getSpaceReference() {
                return this.spaceReference;
            }

            public ActivityStreamData.UserReference getUserReference() {
                return this.userReference;
            }

            /**
             * Same three-field fold as the other best-answer payloads. All null gives 29791.
             */
            @Override
            public int hashCode() {
                return (((((this.userReference != null ? this.userReference.hashCode() : 0) + 31) * 31) + (this.spaceReference != null ? this.spaceReference.hashCode() : 0)) * 31) + (this.itemReference != null ? this.itemReference.hashCode() : 0);
            }

            public void setItemReference(ActivityStreamData.SpaceItemReference itemReference) {
                this.itemReference = itemReference;
            }

            public void setSpaceReference(ActivityStreamData.SpaceReference spaceReference) {
                this.spaceReference = spaceReference;
            }

            public void setUserReference(ActivityStreamData.UserReference userReference) {
                this.userReference = userReference;
            }

            @Override
            public String toString() {
                return TextHelper.newBuilder("SpacesBestAnswerEdited{userReference=").append(this.userReference).append(", spaceReference=").append(this.spaceReference).append("itemReference=").append(this.itemReference).toString();
            }
        }

        /**
         * Payload for MISSED_OUTCALL_GUESTINVITE: the conversation and the inviting user. Unlike
         * MissedOutcall it has no session reference.
         */
        public static final class MissedOutcallGuestInvite implements Serializable {
            private ActivityStreamData.ConversationReference convReference;
            private ActivityStreamData.UserReference invitingUserReference;

            /**
             * Equal when both conversation and inviting user match, with null matching only null.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj == null || MissedOutcallGuestInvite.class != obj.getClass()) {
                    return false;
                }
                MissedOutcallGuestInvite that = (MissedOutcallGuestInvite) obj;
                if (this.convReference != null) {
                    if (!this.convReference.equals(that.convReference)) {
                        return false;
                    }
                } else if (that.convReference != null) {
                    return false;
                }
                if (this.invitingUserReference != null) {
                    if (!this.invitingUserReference.equals(that.invitingUserReference)) {
                        return false;
                    }
                } else if (that.invitingUserReference != null) {
                    return false;
                }
                return true;
            }

            public ActivityStreamData.ConversationReference getConvReference() {
                return this.convReference;
            }

            public ActivityStreamData.UserReference getInvitingUserReference() {
                return this.invitingUserReference;
            }

            /**
             * Example: conversation hash 5 and inviting user hash 7 give (5 + 31) * 31 + 7 = 1123.
             * Swapping the two values gives 1183, so field order matters.
             */
            @Override
            public int hashCode() {
                return (((this.convReference != null ? this.convReference.hashCode() : 0) + 31) * 31) + (this.invitingUserReference != null ? this.invitingUserReference.hashCode() : 0);
            }

            public void setConvReference(ActivityStreamData.ConversationReference convReference) {
                this.convReference = convReference;
            }

            public void setInvitingUserReference(ActivityStreamData.UserReference invitingUserReference) {
                this.invitingUserReference = invitingUserReference;
            }

            @Override
            public String toString() {
                return TextHelper.newBuilder("MissedOutcallGuestInvite{convReference=").append(this.convReference).append("invitingUserReference=").append(this.invitingUserReference).toString();
            }
        }

        /**
         * Payload for MISSED_OUTCALL: conversation, inviting user and session instance.
         */
        public static final class MissedOutcall implements Serializable {
            private ActivityStreamData.ConversationReference convReference;
            private ActivityStreamData.UserReference invitingUserReference;
            private ActivityStreamData.SessionInstanceReference sessionInstanceReference;

            /**
             * Compares conversation, then session instance, then inviting user, which differs from the
             * field declaration order. hashCode follows this same order.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj == null || MissedOutcall.class != obj.getClass()) {
                    return false;
                }
                MissedOutcall that = (MissedOutcall) obj;
                if (this.convReference != null) {
                    if (!this.convReference.equals(that.convReference)) {
                        return false;
                    }
                } else if (that.convReference != null) {
                    return false;
                }
                if (this.sessionInstanceReference != null) {
                    if (!this.sessionInstanceReference.equals(that.sessionInstanceReference)) {
                        return false;
                    }
                } else if (that.sessionInstanceReference != null) {
                    return false;
                }
                if (this.invitingUserReference != null) {
                    if (!this.invitingUserReference.equals(that.invitingUserReference)) {
                        return false;
                    }
                } else if (that.invitingUserReference != null) {
                    return false;
                }
                return true;
            }

            public ActivityStreamData.ConversationReference getConvReference() {
                return this.convReference;
            }

            public ActivityStreamData.UserReference getInvitingUserReference() {
                return this.invitingUserReference;
            }

            public ActivityStreamData.SessionInstanceReference getSessionInstanceReference() {
                return this.sessionInstanceReference;
            }

            @Override
            public int hashCode() {
                // The session reference is the middle term. Example: hashes 1, 2 and 3 for
                // conversation, session and user give 30817. Moving the session term to a different
                // position would change every stored hash.
                return (((((this.convReference != null ? this.convReference.hashCode() : 0) + 31) * 31) + (this.sessionInstanceReference != null ? this.sessionInstanceReference.hashCode() : 0)) * 31) + (this.invitingUserReference != null ? this.invitingUserReference.hashCode() : 0);
            }

            public void setConvReference(ActivityStreamData.ConversationReference convReference) {
                this.convReference = convReference;
            }

            public void setInvitingUserReference(ActivityStreamData.UserReference invitingUserReference) {
                this.invitingUserReference = invitingUserReference;
            }

            public void setSessionInstanceReference(ActivityStreamData.SessionInstanceReference sessionInstanceReference) {
                this.sessionInstanceReference = sessionInstanceReference;
            }

            /**
             * Fields appear in the order equals uses: conversation, session, inviting user.
             */
            @Override
            public String toString() {
                return TextHelper.newBuilder("MissedOutcall{convReference=").append(this.convReference).append(", sessionInstanceReference=").append(this.sessionInstanceReference).append("invitingUserReference=").append(this.invitingUserReference).toString();
            }
        }

        /**
         * Payload for TEAM_USER_LEFT_TEAM: a team and a user. It has the same two fields as the other
         * team payloads but is a distinct class, so it never equals one of them.
         */
        public static final class TeamUserLeftTeam implements Serializable {
            private ActivityStreamData.TeamReference teamReference;
            private ActivityStreamData.UserReference userReference;

            /**
             * Equal when both team and user match, with null matching only null.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj == null || TeamUserLeftTeam.class != obj.getClass()) {
                    return false;
                }
                TeamUserLeftTeam that = (TeamUserLeftTeam) obj;
                if (this.teamReference != null) {
                    if (!this.teamReference.equals(that.teamReference)) {
                        return false;
                    }
                } else if (that.teamReference != null) {
                    return false;
                }
                if (this.userReference != null) {
                    if (!this.userReference.equals(that.userReference)) {
                        return false;
                    }
                } else if (that.userReference != null) {
                    return false;
                }
                return true;
            }

            public ActivityStreamData.TeamReference getTeamReference() {
                return this.teamReference;
            }

            public ActivityStreamData.UserReference getUserReference() {
                return this.userReference;
            }

            /**
             * Example: team hash 5 and user hash 7 give (5 + 31) * 31 + 7 = 1123. Both null gives 961.
             */
            @Override
            public int hashCode() {
                return (((this.teamReference != null ? this.teamReference.hashCode() : 0) + 31) * 31) + (this.userReference != null ? this.userReference.hashCode() : 0);
            }

            public void setTeamReference(ActivityStreamData.TeamReference teamReference) {
                this.teamReference = teamReference;
            }

            public void setUserReference(ActivityStreamData.UserReference userReference) {
                this.userReference = userReference;
            }

            @Override
            public String toString() {
                return TextHelper.newBuilder("TeamUserLeftTeam{teamReference=").append(this.teamReference).append("userReference=").append(this.userReference).toString();
            }
        }

        /**
         * Payload for TEAM_I_BELONG_TO_HAS_BEEN_DELETED. It has the same shape as the other team
         * payloads but is a distinct class for equality.
         */
        public static final class TeamIBelongToHasBeenDeleted implements Serializable {
            private ActivityStreamData.TeamReference teamReference;
            private ActivityStreamData.UserReference userReference;

            /**
             * Compares team, then user, null-safe per field.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj == null || TeamIBelongToHasBeenDeleted.class != obj.getClass()) {
                    return false;
                }
                TeamIBelongToHasBeenDeleted that = (TeamIBelongToHasBeenDeleted) obj;
                if (this.teamReference != null) {
                    if (!this.teamReference.equals(that.teamReference)) {
                        return false;
                    }
                } else if (that.teamReference != null) {
                    return false;
                }
                if (this.userReference != null) {
                    if (!this.userReference.equals(that.userReference)) {
                        return false;
                    }
                } else if (that.userReference != null) {
                    return false;
                }
                return true;
            }

            public ActivityStreamData.TeamReference getTeamReference() {
                return this.teamReference;
            }

            public ActivityStreamData.UserReference getUserReference() {
                return this.userReference;
            }

            /**
             * Two-field fold in the same order as equals. Both null gives 961.
             */
            @Override
            public int hashCode() {
                return (((this.teamReference != null ? this.teamReference.hashCode() : 0) + 31) * 31) + (this.userReference != null ? this.userReference.hashCode() : 0);
            }

            public void setTeamReference(ActivityStreamData.TeamReference teamReference) {
                this.teamReference = teamReference;
            }

            public void setUserReference(ActivityStreamData.UserReference userReference) {
                this.userReference = userReference;
            }

            @Override
            public String toString() {
                return TextHelper.newBuilder("TeamIBelongToHasBeenDeleted{teamReference=").append(this.teamReference).append("userReference=").append(this.userReference).toString();
            }
        }

        /**
         * Payload for TEAM_USER_DELETED_FROM_TEAM. It has the same shape as the other team payloads
         * but is a distinct class for equality.
         */
        public static final class TeamUserDeletedFromTeam implements Serializable {
            private ActivityStreamData.TeamReference teamReference;
            private ActivityStreamData.UserReference userReference;

            /**
             * Compares team, then user, null-safe per field.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj == null || TeamUserDeletedFromTeam.class != obj.getClass()) {
                    return false;
                }
                TeamUserDeletedFromTeam that = (TeamUserDeletedFromTeam) obj;
                if (this.teamReference != null) {
                    if (!this.teamReference.equals(that.teamReference)) {
                        return false;
                    }
                } else if (that.teamReference != null) {
                    return false;
                }
                if (this.userReference != null) {
                    if (!this.userReference.equals(that.userReference)) {
                        return false;
                    }
                } else if (that.userReference != null) {
                    return false;
                }
                return true;
            }

            public ActivityStreamData.TeamReference getTeamReference() {
                return this.teamReference;
            }

            public ActivityStreamData.UserReference getUserReference() {
                return this.userReference;
            }

            /**
             * Two-field fold in the same order as equals. Both null gives 961.
             */
            @Override
            public int hashCode() {
                return (((this.teamReference != null ? this.teamReference.hashCode() : 0) + 31) * 31) + (this.userReference != null ? this.userReference.hashCode() : 0);
            }

            public void setTeamReference(ActivityStreamData.TeamReference teamReference) {
                this.teamReference = teamReference;
            }

            public void setUserReference(ActivityStreamData.UserReference userReference) {
                this.userReference = userReference;
            }

            @Override
            public String toString() {
                return TextHelper.newBuilder("TeamUserDeletedFromTeam{teamReference=").append(this.teamReference).append("userReference=").append(this.userReference).toString();
            }
        }

        /**
         * Payload for TEAM_USER_INVITATION_ACCEPTED. It has the same shape as the other team payloads
         * but is a distinct class for equality.
         */
        public static final class TeamUserInvitationAccepted implements Serializable {
            private ActivityStreamData.TeamReference teamReference;
            private ActivityStreamData.UserReference userReference;

            /**
             * Compares team, then user, null-safe per field.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj == null || TeamUserInvitationAccepted.class != obj.getClass()) {
                    return false;
                }
                TeamUserInvitationAccepted that = (TeamUserInvitationAccepted) obj;
                if (this.teamReference != null) {
                    if (!this.teamReference.equals(that.teamReference)) {
                        return false;
                    }
                } else if (that.teamReference != null) {
                    return false;
                }
                if (this.userReference != null) {
                    if (!this.userReference.equals(that.userReference)) {
                        return false;
                    }
                } else if (that.userReference != null) {
                    return false;
                }
                return true;
            }

            public ActivityStreamData.TeamReference getTeamReference() {
                return this.teamReference;
            }

            public ActivityStreamData.UserReference getUserReference() {
                return this.userReference;
            }

            /**
             * Two-field fold in the same order as equals. Both null gives 961.
             */
            @Override
            public int hashCode() {
                return (((this.teamReference != null ? this.teamReference.hashCode() : 0) + 31) * 31) + (this.userReference != null ? this.userReference.hashCode() : 0);
            }

            public void setTeamReference(ActivityStreamData.TeamReference teamReference) {
                this.teamReference = teamReference;
            }

            public void setUserReference(ActivityStreamData.UserReference userReference) {
                this.userReference = userReference;
            }

            @Override
            public String toString() {
                return TextHelper.newBuilder("TeamUserInvitationAccepted{teamReference=").append(this.teamReference).append("userReference=").append(this.userReference).toString();
            }
        }

        /**
         * Payload for TEAM_USER_INVITATION_DECLINED. It has the same shape as the other team payloads
         * but is a distinct class for equality.
         */
        public static final class TeamUserInvitationDeclined implements Serializable {
            private ActivityStreamData.TeamReference teamReference;
            private ActivityStreamData.UserReference userReference;

            /**
             * Compares team, then user, null-safe per field.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj == null || TeamUserInvitationDeclined.class != obj.getClass()) {
                    return false;
                }
                TeamUserInvitationDeclined that = (TeamUserInvitationDeclined) obj;
                if (this.teamReference != null) {
                    if (!this.teamReference.equals(that.teamReference)) {
                        return false;
                    }
                } else if (that.teamReference != null) {
                    return false;
                }
                if (this.userReference != null) {
                    if (!this.userReference.equals(that.userReference)) {
                        return false;
                    }
                } else if (that.userReference != null) {
                    return false;
                }
                return true;
            }

            public ActivityStreamData.TeamReference getTeamReference() {
                return this.teamReference;
            }

            public ActivityStreamData.UserReference getUserReference() {
                return this.userReference;
            }

            /**
             * Two-field fold in the same order as equals. Both null gives 961.
             */
            @Override
            public int hashCode() {
                return (((this.teamReference != null ? this.teamReference.hashCode() : 0) + 31) * 31) + (this.userReference != null ? this.userReference.hashCode() : 0);
            }

            public void setTeamReference(ActivityStreamData.TeamReference teamReference) {
                this.teamReference = teamReference;
            }

            public void setUserReference(ActivityStreamData.UserReference userReference) {
                this.userReference = userReference;
            }

            @Override
            public String toString() {
                return TextHelper.newBuilder("TeamUserInvitationDeclined{teamReference=").append(this.teamReference).append("userReference=").append(this.userReference).toString();
            }
        }

        /**
         * Payload for TEAM_USER_INVITED_TO_JOIN. It has the same shape as the other team payloads but
         * is a distinct class for equality.
         */
        public static final class TeamUserInvitedToJoin implements Serializable {
            private ActivityStreamData.TeamReference teamReference;
            private ActivityStreamData.UserReference userReference;

            /**
             * Compares team, then user, null-safe per field.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj == null || TeamUserInvitedToJoin.class != obj.getClass()) {
                    return false;
                }
                TeamUserInvitedToJoin that = (TeamUserInvitedToJoin) obj;
                if (this.teamReference != null) {
                    if (!this.teamReference.equals(that.teamReference)) {
                        return false;
                    }
                } else if (that.teamReference != null) {
                    return false;
                }
                if (this.userReference != null) {
                    if (!this.userReference.equals(that.userReference)) {
                        return false;
                    }
                } else if (that.userReference != null) {
                    return false;
                }
                return true;
            }

            public ActivityStreamData.TeamReference getTeamReference() {
                return this.teamReference;
            }

            public ActivityStreamData.UserReference getUserReference() {
                return this.userReference;
            }

            /**
             * Two-field fold in the same order as equals. Both null gives 961.
             */
            @Override
            public int hashCode() {
                return (((this.teamReference != null ? this.teamReference.hashCode() : 0) + 31) * 31) + (this.userReference != null ? this.userReference.hashCode() : 0);
            }

            public void setTeamReference(ActivityStreamData.TeamReference teamReference) {
                this.teamReference = teamReference;
            }

            public void setUserReference(ActivityStreamData.UserReference userReference) {
                this.userReference = userReference;
            }

            @Override
            public String toString() {
                return TextHelper.newBuilder("TeamUserInvitedToJoin{teamReference=").append(this.teamReference).append("userReference=").append(this.userReference).toString();
            }
        }

        /**
         * Payload for SPACES_WIKI_TAG_REMOVE: user, space, item and tag. It shares its shape with the
         * other tag add and remove payloads but never equals them.
         */
        public static final class SpacesWikiTagRemove implements Serializable {
            private ActivityStreamData.SpaceItemReference itemReference;
            private ActivityStreamData.SpaceReference spaceReference;
            private ActivityStreamData.TagReference tagReference;
            private ActivityStreamData.UserReference userReference;

            /**
             * Compares user, space, item, then tag. This differs from the declaration order, and
             * hashCode follows it.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj == null || SpacesWikiTagRemove.class != obj.getClass()) {
                    return false;
                }
                SpacesWikiTagRemove that = (SpacesWikiTagRemove) obj;
                if (this.userReference != null) {
                    if (!this.userReference.equals(that.userReference)) {
                        return false;
                    }
                } else if (that.userReference != null) {
                    return false;
                }
                if (this.spaceReference != null) {
                    if (!this.spaceReference.equals(that.spaceReference)) {
                        return false;
                    }
                } else if (that.spaceReference != null) {
                    return false;
                }
                if (this.itemReference != null) {
                    if (!this.itemReference.equals(that.itemReference)) {
                        return false;
                    }
                } else if (that.itemReference != null) {
                    return false;
                }
                if (this.tagReference != null) {
                    if (!this.tagReference.equals(that.tagReference)) {
                        return false;
                    }
                } else if (that.tagReference != null) {
                    return false;
                }
                return true;
            }

            public ActivityStreamData.SpaceItemReference getItemReference() {
                return this.itemReference;
            }

            public ActivityStreamData.SpaceReference getSpaceReference() {
                return this.spaceReference;
            }

            public ActivityStreamData.TagReference getTagReference() {
                return this.tagReference;
            }

            public ActivityStreamData.UserReference getUserReference() {
                return this.userReference;
            }

            /**
             * Example: hashes 1, 2, 3 and 4 give 30817 * 31 + 4 = 955331. All null gives 923521, which
             * is 31 to the fourth power.
             */
            @Override
            public int hashCode() {
                return (((((((this.userReference != null ? this.userReference.hashCode() : 0) + 31) * 31) + (this.spaceReference != null ? this.spaceReference.hashCode() : 0)) * 31) + (this.itemReference != null ? this.itemReference.hashCode() : 0)) * 31) + (this.tagReference != null ? this.tagReference.hashCode() : 0);
            }

            public void setItemReference(ActivityStreamData.SpaceItemReference itemReference) {
                this.itemReference = itemReference;
            }

            public void setSpaceReference(ActivityStreamData.SpaceReference spaceReference) {
                this.spaceReference = spaceReference;
            }

            public void setTagReference(ActivityStreamData.TagReference tagReference) {
                this.tagReference = tagReference;
            }

            public void setUserReference(ActivityStreamData.UserReference userReference) {
                this.userReference = userReference;
            }

            /**
             * Fields appear in the order equals uses, with tag last.
             */
            @Override
            public String toString() {
                return TextHelper.newBuilder("SpacesWikiTagRemove{userReference=").append(this.userReference).append(", spaceReference=").append(this.spaceReference).append(", itemReference=").append(this.itemReference).append("tagReference=").append(this.tagReference).toString();
            }
        }

        /**
         * Payload for SPACES_TAG_REMOVE. It has the same fields as SpacesWikiTagRemove but is a
         * distinct class for equality.
         */
        public static final class SpacesTagRemove implements Serializable {
            private ActivityStreamData.SpaceItemReference itemReference;
            private ActivityStreamData.SpaceReference spaceReference;
            private ActivityStreamData.TagReference tagReference;
            private ActivityStreamData.UserReference userReference;

            /**
             * Compares user, space, item, then tag, null-safe per field.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj == null || SpacesTagRemove.class != obj.getClass()) {
                    return false;
                }
                SpacesTagRemove that = (SpacesTagRemove) obj;
                if (this.userReference != null) {
                    if (!this.userReference.equals(that.userReference)) {
                        return false;
                    }
                } else if (that.userReference != null) {
                    return false;
                }
                if (this.spaceReference != null) {
                    if (!this.spaceReference.equals(that.spaceReference)) {
                        return false;
                    }
                } else if (that.spaceReference != null) {
                    return false;
                }
                if (this.itemReference != null) {
                    if (!this.itemReference.equals(that.itemReference)) {
                        return false;
                    }
                } else if (that.itemReference != null) {
                    return false;
                }
                if (this.tagReference != null) {
                    if (!this.tagReference.equals(that.tagReference)) {
                        return false;
                    }
                } else if (that.tagReference != null) {
                    return false;
                }
                return true;
            }

            public ActivityStreamData.SpaceItemReference getItemReference() {
                return this.itemReference;
            }

            public ActivityStreamData.SpaceReference getSpaceReference() {
                return this.spaceReference;
            }

            public ActivityStreamData.TagReference getTagReference() {
                return this.tagReference;
            }

            public ActivityStreamData.UserReference getUserReference() {
                return this.userReference;
            }

            /**
             * Four-field fold in the same order as equals. All null gives 923521.
             */
            @Override
            public int hashCode() {
                return (((((((this.userReference != null ? this.userReference.hashCode() : 0) + 31) * 31) + (this.spaceReference != null ? this.spaceReference.hashCode() : 0)) * 31) + (this.itemReference != null ? this.itemReference.hashCode() : 0)) * 31) + (this.tagReference != null ? this.tagReference.hashCode() : 0);
            }

            public void setItemReference(ActivityStreamData.SpaceItemReference itemReference) {
                this.itemReference = itemReference;
            }

            public void setSpaceReference(ActivityStreamData.SpaceReference spaceReference) {
                this.spaceReference = spaceReference;
            }

            public void setTagReference(ActivityStreamData.TagReference tagReference) {
                this.tagReference = tagReference;
            }

            public void setUserReference(ActivityStreamData.UserReference userReference) {
                this.userReference = userReference;
            }

            @Override
            public String toString() {
                return TextHelper.newBuilder("SpacesTagRemove{userReference=").append(this.userReference).append(", spaceReference=").append(this.spaceReference).append(", itemReference=").append(this.itemReference).append("tagReference=").append(this.tagReference).toString();
            }
        }

        /**
         * Payload for SPACES_WIKI_TAG_ADD. It has the same fields as the tag remove payloads but is a
         * distinct class for equality.
         */
        public static final class SpacesWikiTagAdd implements Serializable {
            private ActivityStreamData.SpaceItemReference itemReference;
            private ActivityStreamData.SpaceReference spaceReference;
            private ActivityStreamData.TagReference tagReference;
            private ActivityStreamData.UserReference userReference;

            /**
             * Compares user, space, item, then tag, null-safe per field.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj == null || SpacesWikiTagAdd.class != obj.getClass()) {
                    return false;
                }
                SpacesWikiTagAdd that = (SpacesWikiTagAdd) obj;
                if (this.userReference != null) {
                    if (!this.userReference.equals(that.userReference)) {
                        return false;
                    }
                } else if (that.userReference != null) {
                    return false;
                }
                if (this.spaceReference != null) {
                    if (!this.spaceReference.equals(that.spaceReference)) {
                        return false;
                    }
                } else if (that.spaceReference != null) {
                    return false;
                }
                if (this.itemReference != null) {
                    if (!this.itemReference.equals(that.itemReference)) {
                        return false;
                    }
                } else if (that.itemReference != null) {
                    return false;
                }
                if (this.tagReference != null) {
                    if (!this.tagReference.equals(that.tagReference)) {
                        return false;
                    }
                } else if (that.tagReference != null) {
                    return false;
                }
                return true;
            }

            public ActivityStreamData.SpaceItemReference getItemReference() {
                return this.itemReference;
            }

            public ActivityStreamData.SpaceReference getSpaceReference() {
                return this.spaceReference;
            }

            public ActivityStreamData.TagReference getTagReference() {
                return this.tagReference;
            }

            public ActivityStreamData.UserReference getUserReference() {
                return this.userReference;
            }

            /**
             * Four-field fold in the same order as equals. Hashes 1, 2, 3 and 4 give 955331.
             */
            @Override
            public int hashCode() {
                return (((((((this.userReference != null ? this.userReference.hashCode() : 0) + 31) * 31) + (this.spaceReference != null ? this.spaceReference.hashCode() : 0)) * 31) + (this.itemReference != null ? this.itemReference.hashCode() : 0)) * 31) + (this.tagReference != null ? this.tagReference.hashCode() : 0);
            }

            public void setItemReference(ActivityStreamData.SpaceItemReference itemReference) {
                this.itemReference = itemReference;
            }

            public void setSpaceReference(ActivityStreamData.SpaceReference spaceReference) {
                this.spaceReference = spaceReference;
            }

            public void setTagReference(ActivityStreamData.TagReference tagReference) {
                this.tagReference = tagReference;
            }

            public void setUserReference(ActivityStreamData.UserReference userReference) {
                this.userReference = userReference;
            }

            @Override
            public String toString() {
                return TextHelper.newBuilder("SpacesWikiTagAdd{userReference=").append(this.userReference).append(", spaceReference=").append(this.spaceReference).append(", itemReference=").append(this.itemReference).append("tagReference=").append(this.tagReference).toString();
            }
        }

        /**
         * Payload for SPACES_TAG_ADD. It has the same fields as the other tag payloads but is a
         * distinct class for equality.
         */
        public static final class SpacesTagAdd implements Serializable {
            private ActivityStreamData.SpaceItemReference itemReference;
            private ActivityStreamData.SpaceReference spaceReference;
            private ActivityStreamData.TagReference tagReference;
            private ActivityStreamData.UserReference userReference;

            /**
             * Compares user, space, item, then tag, null-safe per field.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj == null || SpacesTagAdd.class != obj.getClass()) {
                    return false;
                }
                SpacesTagAdd that = (SpacesTagAdd) obj;
                if (this.userReference != null) {
                    if (!this.userReference.equals(that.userReference)) {
                        return false;
                    }
                } else if (that.userReference != null) {
                    return false;
                }
                if (this.spaceReference != null) {
                    if (!this.spaceReference.equals(that.spaceReference)) {
                        return false;
                    }
                } else if (that.spaceReference != null) {
                    return false;
                }
                if (this.itemReference != null) {
                    if (!this.itemReference.equals(that.itemReference)) {
                        return false;
                    }
                } else if (that.itemReference != null) {
                    return false;
                }
                if (this.tagReference != null) {
                    if (!this.tagReference.equals(that.tagReference)) {
                        return false;
                    }
                } else if (that.tagReference != null) {
                    return false;
                }
                return true;
            }

            public ActivityStreamData.SpaceItemReference getItemReference() {
                return this.itemReference;
            }

            public ActivityStreamData.SpaceReference getSpaceReference() {
                return this.spaceReference;
            }

            public ActivityStreamData.TagReference getTagReference() {
                return this.tagReference;
            }

            public ActivityStreamData.UserReference getUserReference() {
                return this.userReference;
            }

            /**
             * Four-field fold in the same order as equals. All null gives 923521.
             */
            @Override
            public int hashCode() {
                return (((((((this.userReference != null ? this.userReference.hashCode() : 0) + 31) * 31) + (this.spaceReference != null ? this.spaceReference.hashCode() : 0)) * 31) + (this.itemReference != null ? this.itemReference.hashCode() : 0)) * 31) + (this.tagReference != null ? this.tagReference.hashCode() : 0);
            }

            public void setItemReference(ActivityStreamData.SpaceItemReference itemReference) {
                this.itemReference = itemReference;
            }

            public void setSpaceReference(ActivityStreamData.SpaceReference spaceReference) {
                this.spaceReference = spaceReference;
            }

            public void setTagReference(ActivityStreamData.TagReference tagReference) {
                this.tagReference = tagReference;
            }

            public void setUserReference(ActivityStreamData.UserReference userReference) {
                this.userReference = userReference;
            }

            @Override
            public String toString() {
                return TextHelper.newBuilder("SpacesTagAdd{userReference=").append(this.userReference).append(", spaceReference=").append(this.spaceReference).append(", itemReference=").append(this.itemReference).append("tagReference=").append(this.tagReference).toString();
            }
        }

        /**
         * Payload for SPACES_USER_MASS_IMPORT. It carries only the space and has no user reference.
         */
        public static final class SpaceUserMassImport implements Serializable {
            private ActivityStreamData.SpaceReference spaceReference;

            /**
             * Equal when the space references match, with null matching only null.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj == null || SpaceUserMassImport.class != obj.getClass()) {
                    return false;
                }
                SpaceUserMassImport that = (SpaceUserMassImport) obj;
                if (this.spaceReference != null) {
                    if (!this.spaceReference.equals(that.spaceReference)) {
                        return false;
                    }
                } else if (that.spaceReference != null) {
                    return false;
                }
                return true;
            }

            public ActivityStreamData.SpaceReference getSpaceReference() {
                return this.spaceReference;
            }

            /**
             * Single-field form of the fold: 31 * 1 + h. A space hash of 9 gives 40, and null gives
             * 31.
             */
            @Override
            public int hashCode() {
                return 31 + (this.spaceReference != null ? this.spaceReference.hashCode() : 0);
            }

            public void setSpaceReference(ActivityStreamData.SpaceReference spaceReference) {
                this.spaceReference = spaceReference;
            }

            @Override
            public String toString() {
                return TextHelper.newBuilder("SpaceUserMassImport{spaceReference=").append(this.spaceReference).toString();
            }
        }

        /**
         * Payload for SPACES_REQUEST_TO_JOIN: a space and a user. It has the same fields as
         * SpacesRequestAccept and SpacesAdd but never equals them.
         */
        public static final class SpacesRequestToJoin implements Serializable {
            private ActivityStreamData.SpaceReference spaceReference;
            private ActivityStreamData.UserReference userReference;

            /**
             * Compares space, then user, null-safe per field.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj == null || SpacesRequestToJoin.class != obj.getClass()) {
                    return false;
                }
                SpacesRequestToJoin that = (SpacesRequestToJoin) obj;
                if (this.spaceReference != null) {
                    if (!this.spaceReference.equals(that.spaceReference)) {
                        return false;
                    }
                } else if (that.spaceReference != null) {
                    return false;
                }
                if (this.userReference != null) {
                    if (!this.userReference.equals(that.userReference)) {
                        return false;
                    }
                } else if (that.userReference != null) {
                    return false;
                }
                return true;
            }

            public ActivityStreamData.SpaceReference getSpaceReference() {
                return this.spaceReference;
            }

            public ActivityStreamData.UserReference getUserReference() {
                return this.userReference;
            }

            /**
             * Example: space hash 5 and user hash 7 give 1123. Both null gives 961.
             */
            @Override
            public int hashCode() {
                return (((this.spaceReference != null ? this.spaceReference.hashCode() : 0) + 31) * 31) + (this.userReference != null ? this.userReference.hashCode() : 0);
            }

            public void setSpaceReference(ActivityStreamData.SpaceReference spaceReference) {
                this.spaceReference = spaceReference;
            }

            public void setUserReference(ActivityStreamData.UserReference userReference) {
                this.userReference = userReference;
            }

            @Override
            public String toString() {
                return TextHelper.newBuilder("SpacesRequestToJoin{spaceReference=").append(this.spaceReference).append("userReference=").append(this.userReference).toString();
            }
        }

        /**
         * Payload for SPACES_REQUEST_ACCEPT. It has the same shape as SpacesRequestToJoin but is a
         * distinct class for equality.
         */
        public static final class SpacesRequestAccept implements Serializable {
            private ActivityStreamData.SpaceReference spaceReference;
            private ActivityStreamData.UserReference userReference;

            /**
             * Compares space, then user, null-safe per field.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj == null || SpacesRequestAccept.class != obj.getClass()) {
                    return false;
                }
                SpacesRequestAccept that = (SpacesRequestAccept) obj;
                if (this.spaceReference != null) {
                    if (!this.spaceReference.equals(that.spaceReference)) {
                        return false;
                    }
                } else if (that.spaceReference != null) {
                    return false;
                }
                if (this.userReference != null) {
                    if (!this.userReference.equals(that.userReference)) {
                        return false;
                    }
                } else if (that.userReference != null) {
                    return false;
                }
                return true;
            }

            public ActivityStreamData.SpaceReference getSpaceReference() {
                return this.spaceReference;
            }

            public ActivityStreamData.UserReference getUserReference() {
                return this.userReference;
            }

            /**
             * Two-field fold in the same order as equals. Both null gives 961.
             */
            @Override
            public int hashCode() {
                return (((this.spaceReference != null ? this.spaceReference.hashCode() : 0) + 31) * 31) + (this.userReference != null ? this.userReference.hashCode() : 0);
            }

            public void setSpaceReference(ActivityStreamData.SpaceReference spaceReference) {
                this.spaceReference = spaceReference;
            }

            public void setUserReference(ActivityStreamData.UserReference userReference) {
                this.userReference = userReference;
            }

            @Override
            public String toString() {
                return TextHelper.newBuilder("SpacesRequestAccept{spaceReference=").append(this.spaceReference).append("userReference=").append(this.userReference).toString();
            }
        }

        /**
         * Payload for SPACES_ADD. It has the same shape as the request payloads but is a distinct
         * class for equality.
         */
        public static final class SpacesAdd implements Serializable {
            private ActivityStreamData.SpaceReference spaceReference;
            private ActivityStreamData.UserReference userReference;

            /**
             * Compares space, then user, null-safe per field.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj == null || SpacesAdd.class != obj.getClass()) {
                    return false;
                }
                SpacesAdd that = (SpacesAdd) obj;
                if (this.spaceReference != null) {
                    if (!this.spaceReference.equals(that.spaceReference)) {
                        return false;
                    }
                } else if (that.spaceReference != null) {
                    return false;
                }
                if (this.userReference != null) {
                    if (!this.userReference.equals(that.userReference)) {
                        return false;
                    }
                } else if (that.userReference != null) {
                    return false;
                }
                return true;
            }

            public ActivityStreamData.SpaceReference getSpaceReference() {
                return this.spaceReference;
            }

            public ActivityStreamData.UserReference getUserReference() {
                return this.userReference;
            }

            /**
             * Two-field fold in the same order as equals. Both null gives 961.
             */
            @Override
            public int hashCode() {
                return (((this.spaceReference != null ? this.spaceReference.hashCode() : 0) + 31) * 31) + (this.userReference != null ? this.userReference.hashCode() : 0);
            }

            public void setSpaceReference(ActivityStreamData.SpaceReference spaceReference) {
                this.spaceReference = spaceReference;
            }

            public void setUserReference(ActivityStreamData.UserReference userReference) {
                this.userReference = userReference;
            }

            @Override
            public String toString() {
                return TextHelper.newBuilder("SpacesAdd{spaceReference=").append(this.spaceReference).append("userReference=").append(this.userReference).toString();
            }
        }

        /**
         * Payload for SPACES_WIKI_MENTION: item, user and space.
         */
        public static final class SpacesWikiMention implements Serializable {
            private ActivityStreamData.SpaceItemReference itemReference;
            private ActivityStreamData.SpaceReference spaceReference;
            private ActivityStreamData.UserReference userReference;

            /**
             * Compares item, then user, then space. This order differs from the best-answer payloads,
             * and hashCode follows it.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj == null || SpacesWikiMention.class != obj.getClass()) {
                    return false;
                }
                SpacesWikiMention that = (SpacesWikiMention) obj;
                if (this.itemReference != null) {
                    if (!this.itemReference.equals(that.itemReference)) {
                        return false;
                    }
                } else if (that.itemReference != null) {
                    return false;
                }
                if (this.userReference != null) {
                    if (!this.userReference.equals(that.userReference)) {
                        return false;
                    }
                } else if (that.userReference != null) {
                    return false;
                }
                if (this.spaceReference != null) {
                    if (!this.spaceReference.equals(that.spaceReference)) {
                        return false;
                    }
                } else if (that.spaceReference != null) {
                    return false;
                }
                return true;
            }

            public ActivityStreamData.SpaceItemReference getItemReference() {
                return this.itemReference;
            }

            public ActivityStreamData.SpaceReference getSpaceReference() {
                return this.spaceReference;
            }

            public ActivityStreamData.UserReference getUserReference() {
                return this.userReference;
            }

            /**
             * Example: item, user and space hashes of 1, 2 and 3 give 30817. The same three values in
             * the best-answer order would be assigned to different fields, so the two families must
             * not share a hash helper unless the order is made to match.
             */
            @Override
            public int hashCode() {
                return (((((this.itemReference != null ? this.itemReference.hashCode() : 0) + 31) * 31) + (this.userReference != null ? this.userReference.hashCode() : 0)) * 31) + (this.spaceReference != null ? this.spaceReference.hashCode() : 0);
            }

            public void setItemReference(ActivityStreamData.SpaceItemReference itemReference) {
                this.itemReference = itemReference;
            }

            public void setSpaceReference(ActivityStreamData.SpaceReference spaceReference) {
                this.spaceReference = spaceReference;
            }

            public void setUserReference(ActivityStreamData.UserReference userReference) {
                this.userReference = userReference;
            }

            /**
             * Fields appear in the order equals uses: item, user, space.
             */
            @Override
            public String toString() {
                return TextHelper.newBuilder("SpacesWikiMention{itemReference=").append(this.itemReference).append(", userReference=").append(this.userReference).append("spaceReference=").append(this.spaceReference).toString();
            }
        }

        /**
         * Payload for SPACES_MENTION. It has the same fields and comparison order as SpacesWikiMention
         * but is a distinct class for equality.
         */
        public static final class SpacesMention implements Serializable {
            private ActivityStreamData.SpaceItemReference itemReference;
            private ActivityStreamData.SpaceReference spaceReference;
            private ActivityStreamData.UserReference userReference;

            /**
             * Compares item, then user, then space, null-safe per field.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj == null || SpacesMention.class != obj.getClass()) {
                    return false;
                }
                SpacesMention that = (SpacesMention) obj;
                if (this.itemReference != null) {
                    if (!this.itemReference.equals(that.itemReference)) {
                        return false;
                    }
                } else if (that.itemReference != null) {
                    return false;
                }
                if (this.userReference != null) {
                    if (!this.userReference.equals(that.userReference)) {
                        return false;
                    }
                } else if (that.userReference != null) {
                    return false;
                }
                if (this.spaceReference != null) {
                    if (!this.spaceReference.equals(that.spaceReference)) {
                        return false;
                    }
                } else if (that.spaceReference != null) {
                    return false;
                }
                return true;
            }

            public ActivityStreamData.SpaceItemReference getItemReference() {
                return this.itemReference;
            }

            public ActivityStreamData.SpaceReference getSpaceReference() {
                return this.spaceReference;
            }

            public ActivityStreamData.UserReference getUserReference() {
                return this.userReference;
            }

            /**
             * Three-field fold in the same order as equals. All null gives 29791.
             */
            @Override
            public int hashCode() {
                return (((((this.itemReference != null ? this.itemReference.hashCode() : 0) + 31) * 31) + (this.userReference != null ? this.userReference.hashCode() : 0)) * 31) + (this.spaceReference != null ? this.spaceReference.hashCode() : 0);
            }

            public void setItemReference(ActivityStreamData.SpaceItemReference itemReference) {
                this.itemReference = itemReference;
            }

            public void setSpaceReference(ActivityStreamData.SpaceReference spaceReference) {
                this.spaceReference = spaceReference;
            }

            public void setUserReference(ActivityStreamData.UserReference userReference) {
                this.userReference = userReference;
            }

            @Override
            public String toString() {
                return TextHelper.newBuilder("SpacesMention{itemReference=").append(this.itemReference).append(", userReference=").append(this.userReference).append("spaceReference=").append(this.spaceReference).toString();
            }
        }

        /**
         * Payload for MENTION. Its item is a conversation item reference rather than a space item
         * reference, which sets it apart from SpacesMention.
         */
        public static final class Mention implements Serializable {
            private ActivityStreamData.ConversationItemReference itemReference;
            private ActivityStreamData.UserReference userReference;

            /**
             * Compares item, then user, null-safe per field.
             */
            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (obj == null || Mention.class != obj.getClass()) {
                    return false;
                }
                Mention that = (Mention) obj;
                if (this.itemReference != null) {
                    if (!this.itemReference.equals(that.itemReference)) {
                        return false;
                    }
                } else if (that.itemReference != null) {
                    return false;
                }
                if (this.userReference != null) {
                    if (!this.userReference.equals(that.userReference)) {
                        return false;
                    }
                } else if (that.userReference != null) {
                    return false;
                }
                return true;
            }

            public ActivityStreamData.ConversationItemReference getItemReference() {
                return this.itemReference;
            }

            public ActivityStreamData.UserReference getUserReference() {
                return this.userReference;
            }

            /**
             * Example: item hash 5 and user hash 7 give (5 + 31) * 31 + 7 = 1123. Both null gives 961.
             */
            @Override
            public int hashCode() {
                return (((this.itemReference != null ? this.itemReference.hashCode() : 0) + 31) * 31) + (this.userReference != null ? this.userReference.hashCode() : 0);
            }

            public void setItemReference(ActivityStreamData.ConversationItemReference itemReference) {
                this.itemReference = itemReference;
            }

            public void setUserReference(ActivityStreamData.UserReference userReference) {
                this.userReference = userReference;
            }

            /**
             * Fields appear in the order equals uses: item, then user.
             */
            @Override
            public String toString() {
                return TextHelper.newBuilder("Mention{itemReference=").append(this.itemReference).append("userReference=").append(this.userReference).toString();
            }
        }
    }

    /**
     * Wraps a single sessionInstanceId, which may be null.
     */
    public static final class SessionInstanceReference implements Serializable {
        private String sessionInstanceId;

        /**
         * Equality depends on sessionInstanceId alone. Null matches only null, and subclasses or other
         * types never match.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o != null) {
                Class otherClass = o.getClass();
                if (SessionInstanceReference.class == otherClass) {
                    SessionInstanceReference other = (SessionInstanceReference) o;
                    String sessionInstanceId = this.sessionInstanceId;
                    String otherSessionInstanceId = other.sessionInstanceId;
                    if (sessionInstanceId != null ? !sessionInstanceId.equals(otherSessionInstanceId) : otherSessionInstanceId != null) {
                        return false;
                    }
                    return true;
                }
            }
            return false;
        }

        public String getSessionInstanceId() {
            return this.sessionInstanceId;
        }

        /**
         * A null id gives 31. Otherwise the result is 31 plus the string's hash, wrapping on overflow.
         */
        public int hashCode() {
            String sessionInstanceId = this.sessionInstanceId;
            return 31 + (sessionInstanceId != null ? sessionInstanceId.hashCode() : 0);
        }

        public void setSessionInstanceId(String sessionInstanceId) {
            this.sessionInstanceId = sessionInstanceId;
        }

        public String toString() {
            return TextHelper.newBuilderString("SessionInstanceReference{sessionInstanceId=").append(this.sessionInstanceId).toString();
        }
    }

    /**
     * Points at an item within a space through spaceId, itemId, subject and parentTopicId. Any of them
     * may be null.
     */
    public static final class SpaceItemReference implements Serializable {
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
                if (SpaceItemReference.class == otherClass) {
                    SpaceItemReference other = (SpaceItemReference) o;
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

    /**
     * Summarises a space by spaceId, name and avatarId. Any of them may be null.
     */
    public static final class SpaceReference implements Serializable {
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
                if (SpaceReference.class == otherClass) {
                    SpaceReference other = (SpaceReference) o;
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

    /**
     * Serializable holder for one system activity item: a SystemType plus one payload field per kind.
     * Nothing here ties the type to which payload is set, so any mix of nulls can be stored, and all
     * four fields count toward equals and hashCode.
     */
    public static final class SystemStreamItem implements Serializable {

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
                Class c1 = SystemStreamItem.class;
                if (c1 == c0) {
                    SystemStreamItem other = (SystemStreamItem) o;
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

            private ActivityStreamData.ConversationReference convReference;
            private ActivityStreamData.UserReference removingUser;

            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (o != null) {
                    Class c0 = o.getClass();
                    Class c1 = RemovedFrom.class;
                    if (c1 == c0) {
                        RemovedFrom other = (RemovedFrom) o;
                        ActivityStreamData.ConversationReference convReference = this.convReference;
                        ActivityStreamData.ConversationReference otherConvReference = other.convReference;
                        if (convReference != null ? convReference.equals(otherConvReference)
                                : otherConvReference == null) {
                            ActivityStreamData.UserReference removingUser = this.removingUser;
                            ActivityStreamData.UserReference otherRemovingUser = other.removingUser;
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

            public ActivityStreamData.ConversationReference getConvReference() {
                return this.convReference;
            }

            public ActivityStreamData.UserReference getRemovingUser() {
                return this.removingUser;
            }

            /**
             * Computes (convHash + 31) * 31 + userHash, with null counting as 0. With both fields null
             * this gives 961.
             */
            public int hashCode() {
                ActivityStreamData.ConversationReference convReference = this.convReference;
                int result = (convReference != null ? convReference.hashCode() : 0) + 31;
                result = result * 31;
                ActivityStreamData.UserReference removingUser = this.removingUser;
                return result + (removingUser != null ? removingUser.hashCode() : 0);
            }

            public void setConvReference(ActivityStreamData.ConversationReference convReference) {
                this.convReference = convReference;
            }

            public void setRemovingUser(ActivityStreamData.UserReference removingUser) {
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

            private ActivityStreamData.UserReference removingUser;
            private ActivityStreamData.SpaceReference spaceReference;

            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (o != null) {
                    Class c0 = o.getClass();
                    Class c1 = SpacesRemove.class;
                    if (c1 == c0) {
                        SpacesRemove other = (SpacesRemove) o;
                        ActivityStreamData.SpaceReference spaceReference = this.spaceReference;
                        ActivityStreamData.SpaceReference otherSpaceReference = other.spaceReference;
                        if (spaceReference != null ? spaceReference.equals(otherSpaceReference)
                                : otherSpaceReference == null) {
                            ActivityStreamData.UserReference removingUser = this.removingUser;
                            ActivityStreamData.UserReference otherRemovingUser = other.removingUser;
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

            public ActivityStreamData.UserReference getRemovingUser() {
                return this.removingUser;
            }

            public ActivityStreamData.SpaceReference getSpaceReference() {
                return this.spaceReference;
            }

            /**
             * Uses the same two fields as equals. With both null the result is 961.
             */
            public int hashCode() {
                ActivityStreamData.SpaceReference spaceReference = this.spaceReference;
                int result = (spaceReference != null ? spaceReference.hashCode() : 0) + 31;
                result = result * 31;
                ActivityStreamData.UserReference removingUser = this.removingUser;
                return result + (removingUser != null ? removingUser.hashCode() : 0);
            }

            public void setRemovingUser(ActivityStreamData.UserReference removingUser) {
                this.removingUser = removingUser;
            }

            public void setSpaceReference(ActivityStreamData.SpaceReference spaceReference) {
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

            private ActivityStreamData.UserReference decliningUser;
            private ActivityStreamData.SpaceReference spaceReference;

            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (o != null) {
                    Class c0 = o.getClass();
                    Class c1 = SpacesRequestDeclined.class;
                    if (c1 == c0) {
                        SpacesRequestDeclined other = (SpacesRequestDeclined) o;
                        ActivityStreamData.SpaceReference spaceReference = this.spaceReference;
                        ActivityStreamData.SpaceReference otherSpaceReference = other.spaceReference;
                        if (spaceReference != null ? spaceReference.equals(otherSpaceReference)
                                : otherSpaceReference == null) {
                            ActivityStreamData.UserReference decliningUser = this.decliningUser;
                            ActivityStreamData.UserReference otherDecliningUser = other.decliningUser;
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

            public ActivityStreamData.UserReference getDecliningUser() {
                return this.decliningUser;
            }

            public ActivityStreamData.SpaceReference getSpaceReference() {
                return this.spaceReference;
            }

            /**
             * Computes (spaceHash + 31) * 31 + decliningHash, with null counting as 0.
             */
            public int hashCode() {
                ActivityStreamData.SpaceReference spaceReference = this.spaceReference;
                int result = (spaceReference != null ? spaceReference.hashCode() : 0) + 31;
                result = result * 31;
                ActivityStreamData.UserReference decliningUser = this.decliningUser;
                return result + (decliningUser != null ? decliningUser.hashCode() : 0);
            }

            public void setDecliningUser(ActivityStreamData.UserReference decliningUser) {
                this.decliningUser = decliningUser;
            }

            public void setSpaceReference(ActivityStreamData.SpaceReference spaceReference) {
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

    /**
     * Wraps one tag string. Equality and hash depend only on that string, with null equal to null.
     */
    public static final class TagReference implements Serializable {

        private String tag;

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o != null) {
                Class c0 = o.getClass();
                Class c1 = TagReference.class;
                if (c1 == c0) {
                    TagReference other = (TagReference) o;
                    String tag = this.tag;
                    String otherTag = other.tag;
                    return tag != null ? tag.equals(otherTag) : otherTag == null;
                }
            }
            return false;
        }

        public String getTag() {
            return this.tag;
        }

        public int hashCode() {
            String tag = this.tag;
            // A null tag hashes to 31; the tag "a" gives 31 + 97 = 128.
            return 31 + (tag != null ? tag.hashCode() : 0);
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String toString() {
            return TextHelper.newBuilderString("TagReference{tag=").append(this.tag)
                    .toString();
        }
    }

    /**
     * Team id and name both take part in equality, so the same id with a different name is a different
     * value.
     */
    public static final class TeamReference implements Serializable {

        private String teamId;
        private String teamName;

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o != null) {
                Class c0 = o.getClass();
                Class c1 = TeamReference.class;
                if (c1 == c0) {
                    TeamReference other = (TeamReference) o;
                    String teamId = this.teamId;
                    String otherTeamId = other.teamId;
                    if (teamId != null ? teamId.equals(otherTeamId)
                            : otherTeamId == null) {
                        String teamName = this.teamName;
                        String otherTeamName = other.teamName;
                        if (teamName != null ? teamName.equals(otherTeamName)
                                : otherTeamName == null) {
                            return true;
                        }
                    }
                    return false;
                }
            }
            return false;
        }

        public String getTeamId() {
            return this.teamId;
        }

        public String getTeamName() {
            return this.teamName;
        }

        /**
         * Computes (idHash + 31) * 31 + nameHash, with null counting as 0, so both null gives 961. It
         * uses the same two fields as equals, keeping the two consistent.
         */
        public int hashCode() {
            String teamId = this.teamId;
            int result = (teamId != null ? teamId.hashCode() : 0) + 31;
            result = result * 31;
            String teamName = this.teamName;
            return result + (teamName != null ? teamName.hashCode() : 0);
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }

        public String toString() {
            return TextHelper.newBuilderString("TeamReference{teamId=").append(this.teamId)
                    .append("teamName=").append(this.teamName)
                    .toString();
        }
    }

    /**
     * Identifies a user by id alone and serves as removingUser and decliningUser in the system
     * payloads. Two references with the same id, or both null, are equal.
     */
    public static final class UserReference implements Serializable {

        private String userId;

        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o != null) {
                Class c0 = o.getClass();
                Class c1 = UserReference.class;
                if (c1 == c0) {
                    UserReference other = (UserReference) o;
                    String userId = this.userId;
                    String otherUserId = other.userId;
                    return userId != null ? userId.equals(otherUserId) : otherUserId == null;
                }
            }
            return false;
        }

        public String getUserId() {
            return this.userId;
        }

        public int hashCode() {
            String userId = this.userId;
            // A null id hashes to 31, so every null-id reference lands in the same bucket.
            return 31 + (userId != null ? userId.hashCode() : 0);
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String toString() {
            return TextHelper.newBuilderString("UserReference{userId=").append(this.userId)
                    .toString();
        }
    }
}
