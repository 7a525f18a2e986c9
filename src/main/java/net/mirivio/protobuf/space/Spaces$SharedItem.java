package net.mirivio.protobuf.space;

import java.io.Serializable;

import net.mirivio.protobuf.user.User;

import unnamed.TextHelper;

/**
 * Mutable Serializable value holder. equals and hashCode cover every field, including the nested
 * creator, so mutating an instance held in a hash-based collection breaks lookup.
 */
public final class Spaces$SharedItem implements Serializable {
    private String containerId;
    private String containerName;
    private ContainerType containerType;
    private long creationTime;
    private User creator;
    private String creatorId;
    private Boolean hasBestAnswer;
    private String itemId;
    private String largePictureId;
    private String parentTopicId;
    private String smallPictureId;
    private String srcURL;
    private SubType subType;
    private String topicSubject;

    /**
     * Numeric codes are 1 and 2. fromValue returns null for any other code.
     */
    public enum ContainerType {
        SPACE(1),
        CONVERSATION(2);
        
        private int value;

        private ContainerType(int value) {
            this.value = value;
        }

        /**
         * An unknown code yields null rather than an exception.
         */
        public static ContainerType fromValue(int i) {
            switch (i) {
                case 1:
                    return SPACE;
                case 2:
                    return CONVERSATION;
                default:
                    return null;
            }
        }

        public int getValue() {
            return this.value;
        }
    }

    public enum SubType {
        TOPIC(1),
        REPLY(2),
        QUESTION(3),
        POLL(4),
        WIKI_PAGE_CONTENT(5);
        
        private int value;

        private SubType(int value) {
            this.value = value;
        }

        /**
         * Valid codes are 1 to 5. Any other code, including 0, returns null.
         */
        public static SubType fromValue(int i) {
            switch (i) {
                case 1:
                    return TOPIC;
                case 2:
                    return REPLY;
                case 3:
                    return QUESTION;
                case 4:
                    return POLL;
                case 5:
                    return WIKI_PAGE_CONTENT;
                default:
                    return null;
            }
        }

        public int getValue() {
            return this.value;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj == null || Spaces$SharedItem.class != obj.getClass())) {
            Spaces$SharedItem item = (Spaces$SharedItem) obj;
            // Enum fields are compared by identity, which also covers null on either side.
            if (this.containerType != item.containerType) {
                return false;
            }
            if (this.containerId == null ? item.containerId != null : !this.containerId.equals(item.containerId)) {
                return false;
            }
            if (this.itemId == null ? item.itemId != null : !this.itemId.equals(item.itemId)) {
                return false;
            }
            if (this.containerName == null ? item.containerName != null : !this.containerName.equals(item.containerName)) {
                return false;
            }
            if (this.subType != item.subType) {
                return false;
            }
            if (this.creatorId == null ? item.creatorId != null : !this.creatorId.equals(item.creatorId)) {
                return false;
            }
            if (this.parentTopicId == null ? item.parentTopicId != null : !this.parentTopicId.equals(item.parentTopicId)) {
                return false;
            }
            if (this.creationTime != item.creationTime) {
                return false;
            }
            if (this.topicSubject == null ? item.topicSubject != null : !this.topicSubject.equals(item.topicSubject)) {
                return false;
            }
            if (this.smallPictureId == null ? item.smallPictureId != null : !this.smallPictureId.equals(item.smallPictureId)) {
                return false;
            }
            if (this.largePictureId == null ? item.largePictureId != null : !this.largePictureId.equals(item.largePictureId)) {
                return false;
            }
            // null and FALSE are unequal here, although getHasBestAnswer returns false for both.
            if (this.hasBestAnswer == null ? item.hasBestAnswer != null : !this.hasBestAnswer.equals(item.hasBestAnswer)) {
                return false;
            }
            if (this.srcURL == null ? item.srcURL != null : !this.srcURL.equals(item.srcURL)) {
                return false;
            }
            // The nested creator is compared through User's own equals. Two null creators are
            // equal.
            if (this.creator != null) {
                if (!this.creator.equals(item.creator)) {
                    return false;
                }
            } else if (item.creator != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public String getContainerId() {
        return this.containerId;
    }

    public String getContainerName() {
        return this.containerName;
    }

    public ContainerType getContainerType() {
        return this.containerType;
    }

    public long getCreationTime() {
        return this.creationTime;
    }

    public User getCreator() {
        return this.creator;
    }

    public String getCreatorId() {
        return this.creatorId;
    }

    /**
     * Unset reads as false.
     */
    public boolean getHasBestAnswer() {
        return this.hasBestAnswer == null ? false : this.hasBestAnswer.booleanValue();
    }

    public String getItemId() {
        return this.itemId;
    }

    public String getLargePictureId() {
        return this.largePictureId;
    }

    public String getParentTopicId() {
        return this.parentTopicId;
    }

    public String getSmallPictureId() {
        return this.smallPictureId;
    }

    public String getSrcURL() {
        return this.srcURL;
    }

    public SubType getSubType() {
        return this.subType;
    }

    public String getTopicSubject() {
        return this.topicSubject;
    }

    /**
     * This must use exactly the fields equals compares.
     */
    @Override
    public int hashCode() {
        int result = 1;
        // Enum constants hash by identity, so this value can differ between JVM runs. It is only
        // consistent within one process and must not be persisted or sent anywhere.
        result = 31 * result + (this.containerType != null ? this.containerType.hashCode() : 0);
        result = 31 * result + (this.containerId != null ? this.containerId.hashCode() : 0);
        result = 31 * result + (this.itemId != null ? this.itemId.hashCode() : 0);
        result = 31 * result + (this.containerName != null ? this.containerName.hashCode() : 0);
        result = 31 * result + (this.subType != null ? this.subType.hashCode() : 0);
        result = 31 * result + (this.creatorId != null ? this.creatorId.hashCode() : 0);
        result = 31 * result + (this.parentTopicId != null ? this.parentTopicId.hashCode() : 0);
        // The long is folded by XOR of its halves. Example: creationTime 4294967297 and
        // creationTime 0 both contribute 0.
        result = 31 * result + ((int) (this.creationTime ^ (this.creationTime >>> 32)));
        result = 31 * result + (this.topicSubject != null ? this.topicSubject.hashCode() : 0);
        result = 31 * result + (this.smallPictureId != null ? this.smallPictureId.hashCode() : 0);
        result = 31 * result + (this.largePictureId != null ? this.largePictureId.hashCode() : 0);
        result = 31 * result + (this.hasBestAnswer != null ? this.hasBestAnswer.hashCode() : 0);
        result = 31 * result + (this.srcURL != null ? this.srcURL.hashCode() : 0);
        result = 31 * result + (this.creator != null ? this.creator.hashCode() : 0);
        return result;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public void setContainerName(String containerName) {
        this.containerName = containerName;
    }

    public void setContainerType(ContainerType containerType) {
        this.containerType = containerType;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setCreator(User creator) {
        this.creator = creator;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    /**
     * null is accepted and kept distinct from FALSE for equality.
     */
    public void setHasBestAnswer(Boolean hasBestAnswer) {
        this.hasBestAnswer = hasBestAnswer;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setLargePictureId(String largePictureId) {
        this.largePictureId = largePictureId;
    }

    public void setParentTopicId(String parentTopicId) {
        this.parentTopicId = parentTopicId;
    }

    public void setSmallPictureId(String smallPictureId) {
        this.smallPictureId = smallPictureId;
    }

    public void setSrcURL(String srcURL) {
        this.srcURL = srcURL;
    }

    public void setSubType(SubType subType) {
        this.subType = subType;
    }

    public void setTopicSubject(String topicSubject) {
        this.topicSubject = topicSubject;
    }

    @Override // java.lang.Object
    public String toString() {
        // Fields are printed in equals order. The creator is rendered through User's toString.
        return TextHelper.newBuilderString("SharedItem{containerType=").append(this.containerType).append(", containerId=").append(this.containerId).append(", itemId=").append(this.itemId).append(", containerName=").append(this.containerName).append(", subType=").append(this.subType).append(", creatorId=").append(this.creatorId).append(", parentTopicId=").append(this.parentTopicId).append(", creationTime=").append(this.creationTime).append(", topicSubject=").append(this.topicSubject).append(", smallPictureId=").append(this.smallPictureId).append(", largePictureId=").append(this.largePictureId).append(", hasBestAnswer=").append(this.hasBestAnswer).append(", srcURL=").append(this.srcURL).append(", creator=").append(this.creator).toString();
    }
}
