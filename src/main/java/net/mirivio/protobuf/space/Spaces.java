/*
 * Models a space, the items posted in it, their attachments and shared references, and a search
 * request, as mutable beans with one getter and setter per field. A caller fills each object
 * through its setters and nests smaller objects into larger ones: Space holds its UserData and
 * Avatar, and SpaceItem holds a kind-specific part plus lists of attachments, previews and shared
 * items. Every nested enum carries an int code, and its fromValue maps a code back to a constant
 * or to null when the code is unknown. Each bean compares and hashes all of its fields in the same
 * order.
 */
package net.mirivio.protobuf.space;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.mirivio.protobuf.cpaas.FormMetaData;
import net.mirivio.protobuf.user.User;
import unnamed.TextHelper;

/**
 * Space data of the JS SDK's JSON: a space, its items, attachments and participants.
 */
public final class Spaces {
    /**
     * The private constructor means Spaces is never instantiated; it only groups the nested public
     * types under one name.
     */
    private Spaces() {
    }

    /**
     * The setters accept any value without checks, and equals, hashCode and toString all cover
     * every field. An instance used as a key in a hash map or set must not be changed afterwards,
     * because its hash would move.
     */
    public static final class Attachment implements Serializable {
        private long creationTime;
        private String creatorId;
        private String deleteUrl;
        private String fileId;
        private String fileName;
        private String fileNameTruncated;
        /**
         * These three Boolean fields have three states: null, TRUE and FALSE. Their getters turn
         * null into false, but equals still tells null apart from FALSE, so two attachments that
         * read the same through the getters can still be unequal.
         */
        private Boolean inlineUsage;
        private Boolean isImage;
        private Boolean isOld;
        private String itemId;
        private String layout;
        private String mimeType;
        private long modificationTime;
        private long size;
        /**
         * sizeStr and smallSizeStr are stored separately from size and smallSize and are never
         * derived from them here, so setting size does not update sizeStr.
         */
        private String sizeStr;
        private long smallSize;
        private String smallSizeStr;
        private String smallUri;
        private String spaceId;
        /**
         * A thumbnail is itself an Attachment, so equals, hashCode and toString recurse into it. A
         * chain of thumbnails must end in null; a chain that loops back to an earlier attachment
         * would recurse until the stack overflows.
         */
        private Attachment thumbnail;
        private String thumbnailId;
        private String topicId;
        private String uri;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj == null || Attachment.class != obj.getClass())) {
                Attachment attachment = (Attachment) obj;
                // Each String check follows the same null-safe rule: null matches only null,
                // otherwise String.equals decides. For example, a fileId of null against "a"
                // returns false, and null against null moves on to the next field.
                if (this.fileId == null ? attachment.fileId != null : !this.fileId.equals(attachment.fileId)) {
                    return false;
                }
                if (this.thumbnailId == null ? attachment.thumbnailId != null : !this.thumbnailId.equals(attachment.thumbnailId)) {
                    return false;
                }
                if (this.spaceId == null ? attachment.spaceId != null : !this.spaceId.equals(attachment.spaceId)) {
                    return false;
                }
                if (this.itemId == null ? attachment.itemId != null : !this.itemId.equals(attachment.itemId)) {
                    return false;
                }
                if (this.fileName == null ? attachment.fileName != null : !this.fileName.equals(attachment.fileName)) {
                    return false;
                }
                if (this.mimeType == null ? attachment.mimeType != null : !this.mimeType.equals(attachment.mimeType)) {
                    return false;
                }
                // Primitive longs are compared directly; a size of 0 that was never set equals a
                // size of 0 that was set explicitly.
                if (this.size != attachment.size) {
                    return false;
                }
                if (this.layout == null ? attachment.layout != null : !this.layout.equals(attachment.layout)) {
                    return false;
                }
                if (this.inlineUsage == null ? attachment.inlineUsage != null : !this.inlineUsage.equals(attachment.inlineUsage)) {
                    return false;
                }
                if (this.creationTime != attachment.creationTime) {
                    return false;
                }
                if (this.modificationTime != attachment.modificationTime) {
                    return false;
                }
                if (this.creatorId == null ? attachment.creatorId != null : !this.creatorId.equals(attachment.creatorId)) {
                    return false;
                }
                if (this.topicId == null ? attachment.topicId != null : !this.topicId.equals(attachment.topicId)) {
                    return false;
                }
                if (this.deleteUrl == null ? attachment.deleteUrl != null : !this.deleteUrl.equals(attachment.deleteUrl)) {
                    return false;
                }
                if (this.fileNameTruncated == null ? attachment.fileNameTruncated != null : !this.fileNameTruncated.equals(attachment.fileNameTruncated)) {
                    return false;
                }
                if (this.isImage == null ? attachment.isImage != null : !this.isImage.equals(attachment.isImage)) {
                    return false;
                }
                if (this.isOld == null ? attachment.isOld != null : !this.isOld.equals(attachment.isOld)) {
                    return false;
                }
                if (this.sizeStr == null ? attachment.sizeStr != null : !this.sizeStr.equals(attachment.sizeStr)) {
                    return false;
                }
                if (this.smallSize != attachment.smallSize) {
                    return false;
                }
                if (this.smallSizeStr == null ? attachment.smallSizeStr != null : !this.smallSizeStr.equals(attachment.smallSizeStr)) {
                    return false;
                }
                if (this.smallUri == null ? attachment.smallUri != null : !this.smallUri.equals(attachment.smallUri)) {
                    return false;
                }
                if (this.uri == null ? attachment.uri != null : !this.uri.equals(attachment.uri)) {
                    return false;
                }
                // The thumbnail is compared last and through its own equals, so a difference deep
                // inside a nested thumbnail makes the outer attachments unequal.
                if (this.thumbnail != null) {
                    if (!this.thumbnail.equals(attachment.thumbnail)) {
                        return false;
                    }
                } else if (attachment.thumbnail != null) {
                    return false;
                }
                return true;
            }
            return false;
        }

        public long getCreationTime() {
            return this.creationTime;
        }

        public String getCreatorId() {
            return this.creatorId;
        }

        public String getDeleteUrl() {
            return this.deleteUrl;
        }

        public String getFileId() {
            return this.fileId;
        }

        public String getFileName() {
            return this.fileName;
        }

        public String getFileNameTruncated() {
            return this.fileNameTruncated;
        }

        /**
         * Unboxes the Boolean with null mapped to false, so callers never get a
         * NullPointerException from an unset flag.
         */
        public boolean getInlineUsage() {
            return this.inlineUsage == null ? false : this.inlineUsage.booleanValue();
        }

        public boolean getIsImage() {
            return this.isImage == null ? false : this.isImage.booleanValue();
        }

        public boolean getIsOld() {
            return this.isOld == null ? false : this.isOld.booleanValue();
        }

        public String getItemId() {
            return this.itemId;
        }

        public String getLayout() {
            return this.layout;
        }

        public String getMimeType() {
            return this.mimeType;
        }

        public long getModificationTime() {
            return this.modificationTime;
        }

        public long getSize() {
            return this.size;
        }

        public String getSizeStr() {
            return this.sizeStr;
        }

        public long getSmallSize() {
            return this.smallSize;
        }

        public String getSmallSizeStr() {
            return this.smallSizeStr;
        }

        public String getSmallUri() {
            return this.smallUri;
        }

        public String getSpaceId() {
            return this.spaceId;
        }

        public Attachment getThumbnail() {
            return this.thumbnail;
        }

        public String getThumbnailId() {
            return this.thumbnailId;
        }

        public String getTopicId() {
            return this.topicId;
        }

        public String getUri() {
            return this.uri;
        }

        @Override
        public int hashCode() {
            // Folds the fields in the same order as equals, starting from 1 and multiplying by 31
            // before each add. Equal attachments therefore always get equal hashes, because each
            // input is also used by equals.
            int result = 1;
            result = 31 * result + (this.fileId != null ? this.fileId.hashCode() : 0);
            result = 31 * result + (this.thumbnailId != null ? this.thumbnailId.hashCode() : 0);
            result = 31 * result + (this.spaceId != null ? this.spaceId.hashCode() : 0);
            result = 31 * result + (this.itemId != null ? this.itemId.hashCode() : 0);
            result = 31 * result + (this.fileName != null ? this.fileName.hashCode() : 0);
            result = 31 * result + (this.mimeType != null ? this.mimeType.hashCode() : 0);
            // Folds a 64-bit long into an int by xoring its high half into its low half. For
            // example, size 4294967296 (1 shifted left by 32) gives 4294967296 ^ 1 = 4294967297,
            // whose low 32 bits are 1.
            result = 31 * result + ((int) (this.size ^ (this.size >>> 32)));
            result = 31 * result + (this.layout != null ? this.layout.hashCode() : 0);
            result = 31 * result + (this.inlineUsage != null ? this.inlineUsage.hashCode() : 0);
            result = 31 * result + ((int) (this.creationTime ^ (this.creationTime >>> 32)));
            result = 31 * result + ((int) (this.modificationTime ^ (this.modificationTime >>> 32)));
            result = 31 * result + (this.creatorId != null ? this.creatorId.hashCode() : 0);
            result = 31 * result + (this.topicId != null ? this.topicId.hashCode() : 0);
            result = 31 * result + (this.deleteUrl != null ? this.deleteUrl.hashCode() : 0);
            result = 31 * result + (this.fileNameTruncated != null ? this.fileNameTruncated.hashCode() : 0);
            result = 31 * result + (this.isImage != null ? this.isImage.hashCode() : 0);
            result = 31 * result + (this.isOld != null ? this.isOld.hashCode() : 0);
            result = 31 * result + (this.sizeStr != null ? this.sizeStr.hashCode() : 0);
            result = 31 * result + ((int) (this.smallSize ^ (this.smallSize >>> 32)));
            result = 31 * result + (this.smallSizeStr != null ? this.smallSizeStr.hashCode() : 0);
            result = 31 * result + (this.smallUri != null ? this.smallUri.hashCode() : 0);
            result = 31 * result + (this.uri != null ? this.uri.hashCode() : 0);
            // Recursing into the thumbnail's hashCode makes the cost of hashing grow with the
            // length of the thumbnail chain.
            result = 31 * result + (this.thumbnail != null ? this.thumbnail.hashCode() : 0);
            return result;
        }

        public void setCreationTime(long creationTime) {
            this.creationTime = creationTime;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public void setDeleteUrl(String deleteUrl) {
            this.deleteUrl = deleteUrl;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileNameTruncated(String fileNameTruncated) {
            this.fileNameTruncated = fileNameTruncated;
        }

        /**
         * The setter takes a Boolean rather than a boolean, so a caller can reset the flag to
         * null, the unset state that equals still tells apart from false.
         */
        public void setInlineUsage(Boolean inlineUsage) {
            this.inlineUsage = inlineUsage;
        }

        public void setIsImage(Boolean isImage) {
            this.isImage = isImage;
        }

        public void setIsOld(Boolean isOld) {
            this.isOld = isOld;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setLayout(String layout) {
            this.layout = layout;
        }

        public void setMimeType(String mimeType) {
            this.mimeType = mimeType;
        }

        public void setModificationTime(long modificationTime) {
            this.modificationTime = modificationTime;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public void setSizeStr(String sizeStr) {
            this.sizeStr = sizeStr;
        }

        public void setSmallSize(long smallSize) {
            this.smallSize = smallSize;
        }

        public void setSmallSizeStr(String smallSizeStr) {
            this.smallSizeStr = smallSizeStr;
        }

        public void setSmallUri(String smallUri) {
            this.smallUri = smallUri;
        }

        public void setSpaceId(String spaceId) {
            this.spaceId = spaceId;
        }

        public void setThumbnail(Attachment thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setThumbnailId(String thumbnailId) {
            this.thumbnailId = thumbnailId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        @Override // java.lang.Object
        public String toString() {
            // Builds a single line that lists every field; the thumbnail appears as its own nested
            // Attachment{...} text by way of its toString.
            return TextHelper.newBuilderString("Attachment{fileId=").append(this.fileId).append(", thumbnailId=").append(this.thumbnailId).append(", spaceId=").append(this.spaceId).append(", itemId=").append(this.itemId).append(", fileName=").append(this.fileName).append(", mimeType=").append(this.mimeType).append(", size=").append(this.size).append(", layout=").append(this.layout).append(", inlineUsage=").append(this.inlineUsage).append(", creationTime=").append(this.creationTime).append(", modificationTime=").append(this.modificationTime).append(", creatorId=").append(this.creatorId).append(", topicId=").append(this.topicId).append(", deleteUrl=").append(this.deleteUrl).append(", fileNameTruncated=").append(this.fileNameTruncated).append(", isImage=").append(this.isImage).append(", isOld=").append(this.isOld).append(", sizeStr=").append(this.sizeStr).append(", smallSize=").append(this.smallSize).append(", smallSizeStr=").append(this.smallSizeStr).append(", smallUri=").append(this.smallUri).append(", uri=").append(this.uri).append(", thumbnail=").append(this.thumbnail).toString();
        }
    }

    /**
     * Participant has no state and cannot be created. It only holds the Role and State enums,
     * which Space.defaultRole and Space.UserData use.
     */
    public static final class Participant {
        private Participant() {
        }

        /**
         * Role codes are 1, 3, 4 and 5; no constant uses code 2.
         */
        public enum Role {
            MODERATOR(1),
            AUTHOR(3),
            PARTICIPANT(4),
            READER(5);

            private int value;

            private Role(int value) {
                this.value = value;
            }

            public static Role fromValue(int i) {
                // Case 2 shares the default branch, so fromValue(2) returns null just like an
                // out-of-range code such as 0 or 6, while fromValue(3) returns AUTHOR. Callers
                // must handle null.
                switch (i) {
                    case 1:
                        return MODERATOR;
                    case 2:
                    default:
                        return null;
                    case 3:
                        return AUTHOR;
                    case 4:
                        return PARTICIPANT;
                    case 5:
                        return READER;
                }
            }

            /**
             * Returns the code given in the constructor, the inverse of fromValue for each defined
             * constant; for example, READER.getValue() is 5 and fromValue(5) is READER.
             */
            public int getValue() {
                return this.value;
            }
        }

        /**
         * State codes are 1 for ACTIVE and 2 for PENDING. Space.UserData.state holds one of these
         * constants, or null when none was set.
         */
        public enum State {
            ACTIVE(1),
            PENDING(2);

            private int value;

            private State(int value) {
                this.value = value;
            }

            /**
             * Codes other than 1 and 2 return null rather than throwing, so a caller that stores
             * the result may keep a null state.
             */
            public static State fromValue(int i) {
                switch (i) {
                    case 1:
                        return ACTIVE;
                    case 2:
                        return PENDING;
                    default:
                        return null;
                }
            }

            public int getValue() {
                return this.value;
            }
        }
    }

    /**
     * Describes an item referenced from a container. It keeps both a creatorId and a full creator
     * User, and equals compares them as separate fields, so they can disagree without either one
     * being corrected.
     */
    public static final class SharedItem implements Serializable {
        private String containerId;
        private String containerName;
        /**
         * containerType and subType are enums and are compared by reference in equals, which is
         * exact for enum constants.
         */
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
         * Container codes are 1 for SPACE and 2 for CONVERSATION; any other code maps to null.
         */
        public enum ContainerType {
            SPACE(1),
            CONVERSATION(2);

            private int value;

            private ContainerType(int value) {
                this.value = value;
            }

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

        /**
         * These codes differ from SpaceItem.Type for the same names. For example, code 3 is
         * QUESTION here but WELCOME_BOX in SpaceItem.Type, and code 5 is WIKI_PAGE_CONTENT here
         * but QUESTION there. A code must be decoded with the enum that belongs to its field.
         */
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
            if (!(obj == null || SharedItem.class != obj.getClass())) {
                SharedItem item = (SharedItem) obj;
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
                if (this.hasBestAnswer == null ? item.hasBestAnswer != null : !this.hasBestAnswer.equals(item.hasBestAnswer)) {
                    return false;
                }
                if (this.srcURL == null ? item.srcURL != null : !this.srcURL.equals(item.srcURL)) {
                    return false;
                }
                // The creator is compared last through User.equals, so what counts as the same
                // creator is decided by the User class.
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
         * Maps an unset hasBestAnswer to false; equals still tells null apart from FALSE.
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

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (this.containerType != null ? this.containerType.hashCode() : 0);
            result = 31 * result + (this.containerId != null ? this.containerId.hashCode() : 0);
            result = 31 * result + (this.itemId != null ? this.itemId.hashCode() : 0);
            result = 31 * result + (this.containerName != null ? this.containerName.hashCode() : 0);
            result = 31 * result + (this.subType != null ? this.subType.hashCode() : 0);
            result = 31 * result + (this.creatorId != null ? this.creatorId.hashCode() : 0);
            result = 31 * result + (this.parentTopicId != null ? this.parentTopicId.hashCode() : 0);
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
            // Appends the creator through User's own toString, so its text is nested inside the
            // SharedItem{...} output.
            return TextHelper.newBuilderString("SharedItem{containerType=").append(this.containerType).append(", containerId=").append(this.containerId).append(", itemId=").append(this.itemId).append(", containerName=").append(this.containerName).append(", subType=").append(this.subType).append(", creatorId=").append(this.creatorId).append(", parentTopicId=").append(this.parentTopicId).append(", creationTime=").append(this.creationTime).append(", topicSubject=").append(this.topicSubject).append(", smallPictureId=").append(this.smallPictureId).append(", largePictureId=").append(this.largePictureId).append(", hasBestAnswer=").append(this.hasBestAnswer).append(", srcURL=").append(this.srcURL).append(", creator=").append(this.creator).toString();
        }
    }

    /**
     * A space as the client sees it: identity, settings enums, counters, timestamps, and the
     * calling user's own UserData. Every field takes part in equals, hashCode and toString.
     */
    public static final class Space implements Serializable
    {
        private String spaceId;
        private String name;
        private Type type;
        private AccessModeType accessModeType;
        private Status status;
        private String description;
        private PermissionAddParticipant permissionAddParticipant;
        private String smallPictureId;
        private String largePictureId;
        /**
         * Set to an immutable empty list by the constructor, and replaced only through setTags.
         */
        private List<String> tags;
        /**
         * The numberOf counters are plain ints copied in through setters; nothing here recomputes
         * them from tags, items or participants, so they can drift from other data held by the
         * client.
         */
        private int numberOfParticipants;
        private int numberOfExternalParticipants;
        private int numberOfPendingParticipants;
        private int numberOfPinnedTopics;
        private int numberOfTopics;
        private int numberOfReplies;
        private int numberOfOpenPolls;
        private long lastContentCreationTime;
        private String lastContentCreatorId;
        /**
         * Uses the same Participant.Role enum as UserData.role, so a default role and a member's
         * role can be compared with ==.
         */
        private Spaces.Participant.Role defaultRole;
        private Boolean displayWelcomeBox;
        /**
         * Holds the calling user's relation to this space; it is compared and hashed through
         * Space.UserData's own equals and hashCode.
         */
        private UserData userData;
        private String creatorId;
        private String ownerId;
        private String tenantId;
        private long creationTime;
        private long modificationTime;
        private String rootWikiPageId;
        private EnableWikiPagesSetting enableWikiPagesSetting;
        private PermissionAddWikiPage permissionAddWikiPage;
        private int numberOfOpenQuestions;
        private Boolean hasUnread;
        private Boolean isExtended;
        private String defaultAvatarColor;
        /**
         * Holds the avatar picture ids; it is compared last in equals and hashed last.
         */
        private Avatar avatar;

        /**
         * Collections.emptyList() is immutable, so calling add on getTags() for a new Space throws
         * UnsupportedOperationException. Callers must pass a mutable list through setTags before
         * adding to it.
         */
        public Space()
        {
            tags = Collections.emptyList();
        }

        @Override
        public boolean equals(Object rhs)
        {
            // Assigned only on the path where rhs has exactly this class; every other path returns
            // before that is read.
            Space that;

            if (this == rhs) {
                return true;
            }

            if (rhs != null) {
                Class<?> lhsclass = this.getClass();
                Class<?> rhsclass = rhs.getClass();

                // Comparing Class objects keeps equals symmetric: the argument must be of exactly
                // this class, not merely assignable to it.
                if (lhsclass == rhsclass) {
                    that = (Space)rhs;
                } else {
                    return false;
                }
            } else {
                return false;
            }

            // Strings use the null-safe pattern: two nulls match, null against a value does not,
            // and otherwise String.equals decides.
            if (spaceId != null? !spaceId.equals(that.spaceId) : that.spaceId != null) {
                return false;
            }

            if (name != null? !name.equals(that.name) : that.name != null) {
                return false;
            }

            // Enum fields compare by reference, so a null type equals only another null type.
            if (this.type != that.type) {
                return false;
            }

            if (this.accessModeType != that.accessModeType) {
                return false;
            }

            if (this.status != that.status) {
                return false;
            }

            if (description != null? !description.equals(that.description) : that.description != null) {
                return false;
            }

            if (this.permissionAddParticipant != that.permissionAddParticipant) {
                return false;
            }

            if (smallPictureId != null? !smallPictureId.equals(that.smallPictureId) : that.smallPictureId != null) {
                return false;
            }

            if (largePictureId != null? !largePictureId.equals(that.largePictureId) : that.largePictureId != null) {
                return false;
            }

            // List.equals compares element by element in order. The constructor's empty list
            // equals any other empty list, such as a new ArrayList, but ["a","b"] does not equal
            // ["b","a"].
            if (tags != null? !tags.equals(that.tags) : that.tags != null) {
                return false;
            }

            if (this.numberOfParticipants != that.numberOfParticipants) {
                return false;
            }

            if (this.numberOfExternalParticipants != that.numberOfExternalParticipants) {
                return false;
            }

            if (this.numberOfPendingParticipants != that.numberOfPendingParticipants) {
                return false;
            }

            if (this.numberOfPinnedTopics != that.numberOfPinnedTopics) {
                return false;
            }

            if (this.numberOfTopics != that.numberOfTopics) {
                return false;
            }

            if (this.numberOfReplies != that.numberOfReplies) {
                return false;
            }

            if (this.numberOfOpenPolls != that.numberOfOpenPolls) {
                return false;
            }

            if (this.lastContentCreationTime != that.lastContentCreationTime) {
                return false;
            }

            if (lastContentCreatorId != null? !lastContentCreatorId.equals(that.lastContentCreatorId) : that.lastContentCreatorId != null) {
                return false;
            }

            if (this.defaultRole != that.defaultRole) {
                return false;
            }

            if (displayWelcomeBox != null? !displayWelcomeBox.equals(that.displayWelcomeBox) : that.displayWelcomeBox != null) {
                return false;
            }

            // Two spaces with the same data but different per-user data are unequal, because
            // userData is part of the comparison.
            if (userData != null? !userData.equals(that.userData) : that.userData != null) {
                return false;
            }

            if (creatorId != null? !creatorId.equals(that.creatorId) : that.creatorId != null) {
                return false;
            }

            if (ownerId != null? !ownerId.equals(that.ownerId) : that.ownerId != null) {
                return false;
            }

            if (tenantId != null? !tenantId.equals(that.tenantId) : that.tenantId != null) {
                return false;
            }

            if (this.creationTime != that.creationTime) {
                return false;
            }

            if (this.modificationTime != that.modificationTime) {
                return false;
            }

            if (rootWikiPageId != null? !rootWikiPageId.equals(that.rootWikiPageId) : that.rootWikiPageId != null) {
                return false;
            }

            if (this.enableWikiPagesSetting != that.enableWikiPagesSetting) {
                return false;
            }

            if (this.permissionAddWikiPage != that.permissionAddWikiPage) {
                return false;
            }

            if (this.numberOfOpenQuestions != that.numberOfOpenQuestions) {
                return false;
            }

            if (hasUnread != null? !hasUnread.equals(that.hasUnread) : that.hasUnread != null) {
                return false;
            }

            if (isExtended != null? !isExtended.equals(that.isExtended) : that.isExtended != null) {
                return false;
            }

            if (defaultAvatarColor != null? !defaultAvatarColor.equals(that.defaultAvatarColor) : that.defaultAvatarColor != null) {
                return false;
            }

            // The avatar is checked in the return expression itself, so reaching this point means
            // all other fields already matched.
            return avatar != null? avatar.equals(that.avatar) : that.avatar == null;
        }

        public AccessModeType getAccessModeType()
        {
            return accessModeType;
        }

        public Avatar getAvatar()
        {
            return avatar;
        }

        public long getCreationTime()
        {
            return creationTime;
        }

        public String getCreatorId()
        {
            return creatorId;
        }

        public String getDefaultAvatarColor()
        {
            return defaultAvatarColor;
        }

        public Spaces.Participant.Role getDefaultRole()
        {
            return defaultRole;
        }

        public String getDescription()
        {
            return description;
        }

        public boolean getDisplayWelcomeBox()
        {
            // The ternary unboxes only when the field is non-null, so an unset flag returns false
            // without a NullPointerException; the same holds for hasUnread and isExtended.
            return displayWelcomeBox == null? false : displayWelcomeBox;
        }

        public EnableWikiPagesSetting getEnableWikiPagesSetting()
        {
            return enableWikiPagesSetting;
        }

        public boolean getHasUnread()
        {
            return hasUnread == null? false : hasUnread;
        }

        public boolean getIsExtended()
        {
            return isExtended == null? false : isExtended;
        }

        public String getLargePictureId()
        {
            return largePictureId;
        }

        public long getLastContentCreationTime()
        {
            return lastContentCreationTime;
        }

        public String getLastContentCreatorId()
        {
            return lastContentCreatorId;
        }

        public long getModificationTime()
        {
            return modificationTime;
        }

        public String getName()
        {
            return name;
        }

        public int getNumberOfExternalParticipants()
        {
            return numberOfExternalParticipants;
        }

        public int getNumberOfOpenPolls()
        {
            return numberOfOpenPolls;
        }

        public int getNumberOfOpenQuestions()
        {
            return numberOfOpenQuestions;
        }

        public int getNumberOfParticipants()
        {
            return numberOfParticipants;
        }

        public int getNumberOfPendingParticipants()
        {
            return numberOfPendingParticipants;
        }

        public int getNumberOfPinnedTopics()
        {
            return numberOfPinnedTopics;
        }

        public int getNumberOfReplies()
        {
            return numberOfReplies;
        }

        public int getNumberOfTopics()
        {
            return numberOfTopics;
        }

        public String getOwnerId()
        {
            return ownerId;
        }

        public PermissionAddParticipant getPermissionAddParticipant()
        {
            return permissionAddParticipant;
        }

        public PermissionAddWikiPage getPermissionAddWikiPage()
        {
            return permissionAddWikiPage;
        }

        public String getRootWikiPageId()
        {
            return rootWikiPageId;
        }

        public String getSmallPictureId()
        {
            return smallPictureId;
        }

        public String getSpaceId()
        {
            return spaceId;
        }

        public Status getStatus()
        {
            return status;
        }

        /**
         * Returns the stored list itself, not a copy, so changes a caller makes to it show up in
         * this Space and in its hash.
         */
        public List<String> getTags()
        {
            return tags;
        }

        public String getTenantId()
        {
            return tenantId;
        }

        public Type getType()
        {
            return type;
        }

        public UserData getUserData()
        {
            return userData;
        }

        @Override
        public int hashCode()
        {
            // Uses the same order and 31 multiplier as equals. For example, a Space with every
            // other field null or zero but tags ["x"] hashes differently from one with tags [],
            // because the list hash feeds in at the tenth step.
            int result;
            result = 1;
            result = (31 * result) + (spaceId != null? spaceId.hashCode() : 0);
            result = (31 * result) + (name != null? name.hashCode() : 0);
            // Enum hashCode is identity-based, so this part of the hash, and the result, may
            // change from one JVM run to the next.
            result = (31 * result) + (type != null? type.hashCode() : 0);
            result = (31 * result) + (accessModeType != null? accessModeType.hashCode() : 0);
            result = (31 * result) + (status != null? status.hashCode() : 0);
            result = (31 * result) + (description != null? description.hashCode() : 0);
            result = (31 * result) + (permissionAddParticipant != null? permissionAddParticipant.hashCode() : 0);
            result = (31 * result) + (smallPictureId != null? smallPictureId.hashCode() : 0);
            result = (31 * result) + (largePictureId != null? largePictureId.hashCode() : 0);
            result = (31 * result) + (tags != null? tags.hashCode() : 0);
            // Int counters are added as they are; overflow in the running sum wraps silently,
            // which Java defines for int arithmetic.
            result = (31 * result) + numberOfParticipants;
            result = (31 * result) + numberOfExternalParticipants;
            result = (31 * result) + numberOfPendingParticipants;
            result = (31 * result) + numberOfPinnedTopics;
            result = (31 * result) + numberOfTopics;
            result = (31 * result) + numberOfReplies;
            result = (31 * result) + numberOfOpenPolls;
            // Folds the 64-bit timestamp to 32 bits by xoring its high and low halves; a value
            // below 2^32, such as 5, passes through unchanged as 5.
            result = (31 * result) + (int)(lastContentCreationTime ^ (lastContentCreationTime >>> 32));
            result = (31 * result) + (lastContentCreatorId != null? lastContentCreatorId.hashCode() : 0);
            result = (31 * result) + (defaultRole != null? defaultRole.hashCode() : 0);
            result = (31 * result) + (displayWelcomeBox != null? displayWelcomeBox.hashCode() : 0);
            result = (31 * result) + (userData != null? userData.hashCode() : 0);
            result = (31 * result) + (creatorId != null? creatorId.hashCode() : 0);
            result = (31 * result) + (ownerId != null? ownerId.hashCode() : 0);
            result = (31 * result) + (tenantId != null? tenantId.hashCode() : 0);
            result = (31 * result) + (int)(creationTime ^ (creationTime >>> 32));
            result = (31 * result) + (int)(modificationTime ^ (modificationTime >>> 32));
            result = (31 * result) + (rootWikiPageId != null? rootWikiPageId.hashCode() : 0);
            result = (31 * result) + (enableWikiPagesSetting != null? enableWikiPagesSetting.hashCode() : 0);
            result = (31 * result) + (permissionAddWikiPage != null? permissionAddWikiPage.hashCode() : 0);
            result = (31 * result) + numberOfOpenQuestions;
            result = (31 * result) + (hasUnread != null? hasUnread.hashCode() : 0);
            result = (31 * result) + (isExtended != null? isExtended.hashCode() : 0);
            result = (31 * result) + (defaultAvatarColor != null? defaultAvatarColor.hashCode() : 0);
            result = (31 * result) + (avatar != null? avatar.hashCode() : 0);

            return result;
        }

        public void setAccessModeType(AccessModeType accessModeType)
        {
            this.accessModeType = accessModeType;
        }

        public void setAvatar(Avatar avatar)
        {
            this.avatar = avatar;
        }

        public void setCreationTime(long creationTime)
        {
            this.creationTime = creationTime;
        }

        public void setCreatorId(String creatorId)
        {
            this.creatorId = creatorId;
        }

        public void setDefaultAvatarColor(String defaultAvatarColor)
        {
            this.defaultAvatarColor = defaultAvatarColor;
        }

        public void setDefaultRole(Spaces.Participant.Role defaultRole)
        {
            this.defaultRole = defaultRole;
        }

        public void setDescription(String description)
        {
            this.description = description;
        }

        public void setDisplayWelcomeBox(Boolean displayWelcomeBox)
        {
            this.displayWelcomeBox = displayWelcomeBox;
        }

        public void setEnableWikiPagesSetting(EnableWikiPagesSetting enableWikiPagesSetting)
        {
            this.enableWikiPagesSetting = enableWikiPagesSetting;
        }

        public void setHasUnread(Boolean hasUnread)
        {
            this.hasUnread = hasUnread;
        }

        public void setIsExtended(Boolean isExtended)
        {
            this.isExtended = isExtended;
        }

        public void setLargePictureId(String largePictureId)
        {
            this.largePictureId = largePictureId;
        }

        public void setLastContentCreationTime(long lastContentCreationTime)
        {
            this.lastContentCreationTime = lastContentCreationTime;
        }

        public void setLastContentCreatorId(String lastContentCreatorId)
        {
            this.lastContentCreatorId = lastContentCreatorId;
        }

        public void setModificationTime(long modificationTime)
        {
            this.modificationTime = modificationTime;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public void setNumberOfExternalParticipants(int numberOfExternalParticipants)
        {
            this.numberOfExternalParticipants = numberOfExternalParticipants;
        }

        public void setNumberOfOpenPolls(int numberOfOpenPolls)
        {
            this.numberOfOpenPolls = numberOfOpenPolls;
        }

        public void setNumberOfOpenQuestions(int numberOfOpenQuestions)
        {
            this.numberOfOpenQuestions = numberOfOpenQuestions;
        }

        public void setNumberOfParticipants(int numberOfParticipants)
        {
            this.numberOfParticipants = numberOfParticipants;
        }

        public void setNumberOfPendingParticipants(int numberOfPendingParticipants)
        {
            this.numberOfPendingParticipants = numberOfPendingParticipants;
        }

        public void setNumberOfPinnedTopics(int numberOfPinnedTopics)
        {
            this.numberOfPinnedTopics = numberOfPinnedTopics;
        }

        public void setNumberOfReplies(int numberOfReplies)
        {
            this.numberOfReplies = numberOfReplies;
        }

        public void setNumberOfTopics(int numberOfTopics)
        {
            this.numberOfTopics = numberOfTopics;
        }

        public void setOwnerId(String ownerId)
        {
            this.ownerId = ownerId;
        }

        public void setPermissionAddParticipant(PermissionAddParticipant permissionAddParticipant)
        {
            this.permissionAddParticipant = permissionAddParticipant;
        }

        public void setPermissionAddWikiPage(PermissionAddWikiPage permissionAddWikiPage)
        {
            this.permissionAddWikiPage = permissionAddWikiPage;
        }

        public void setRootWikiPageId(String rootWikiPageId)
        {
            this.rootWikiPageId = rootWikiPageId;
        }

        public void setSmallPictureId(String smallPictureId)
        {
            this.smallPictureId = smallPictureId;
        }

        public void setSpaceId(String spaceId)
        {
            this.spaceId = spaceId;
        }

        public void setStatus(Status status)
        {
            this.status = status;
        }

        /**
         * Stores the given reference without copying. A null list is allowed, and equals and
         * hashCode treat it as a separate value from an empty list; getTags then returns null.
         */
        public void setTags(List<String> tags)
        {
            this.tags = tags;
        }

        public void setTenantId(String tenantId)
        {
            this.tenantId = tenantId;
        }

        public void setType(Type type)
        {
            this.type = type;
        }

        public void setUserData(UserData userData)
        {
            this.userData = userData;
        }

        @Override
        public String toString()
        {
            // Appends each field under its name in declaration order; enums print their constant
            // names and nested objects use their own toString.
            StringBuilder builder = TextHelper.newBuilderString("Space{spaceId=");
            builder.append(spaceId);
            builder.append(", name=");
            builder.append(name);
            builder.append(", type=");
            builder.append(type);
            builder.append(", accessModeType=");
            builder.append(accessModeType);
            builder.append(", status=");
            builder.append(status);
            builder.append(", description=");
            builder.append(description);
            builder.append(", permissionAddParticipant=");
            builder.append(permissionAddParticipant);
            builder.append(", smallPictureId=");
            builder.append(smallPictureId);
            builder.append(", largePictureId=");
            builder.append(largePictureId);
            builder.append(", tags=");
            builder.append(tags);
            builder.append(", numberOfParticipants=");
            builder.append(numberOfParticipants);
            builder.append(", numberOfExternalParticipants=");
            builder.append(numberOfExternalParticipants);
            builder.append(", numberOfPendingParticipants=");
            builder.append(numberOfPendingParticipants);
            builder.append(", numberOfPinnedTopics=");
            builder.append(numberOfPinnedTopics);
            builder.append(", numberOfTopics=");
            builder.append(numberOfTopics);
            builder.append(", numberOfReplies=");
            builder.append(numberOfReplies);
            builder.append(", numberOfOpenPolls=");
            builder.append(numberOfOpenPolls);
            builder.append(", lastContentCreationTime=");
            builder.append(lastContentCreationTime);
            builder.append(", lastContentCreatorId=");
            builder.append(lastContentCreatorId);
            builder.append(", defaultRole=");
            builder.append(defaultRole);
            builder.append(", displayWelcomeBox=");
            builder.append(displayWelcomeBox);
            builder.append(", userData=");
            builder.append(userData);
            builder.append(", creatorId=");
            builder.append(creatorId);
            builder.append(", ownerId=");
            builder.append(ownerId);
            builder.append(", tenantId=");
            builder.append(tenantId);
            builder.append(", creationTime=");
            builder.append(creationTime);
            builder.append(", modificationTime=");
            builder.append(modificationTime);
            builder.append(", rootWikiPageId=");
            builder.append(rootWikiPageId);
            builder.append(", enableWikiPagesSetting=");
            builder.append(enableWikiPagesSetting);
            builder.append(", permissionAddWikiPage=");
            builder.append(permissionAddWikiPage);
            builder.append(", numberOfOpenQuestions=");
            builder.append(numberOfOpenQuestions);
            builder.append(", hasUnread=");
            builder.append(hasUnread);
            builder.append(", isExtended=");
            builder.append(isExtended);
            builder.append(", defaultAvatarColor=");
            builder.append(defaultAvatarColor);
            builder.append("avatar=");
            builder.append(avatar);

            return builder.toString();
        }

        /**
         * The constants are declared in the order of codes 1, 2, 0 and 3, so ordinal() does not
         * match the code. For example, UNDEFINED.ordinal() is 2 while getValue() is 0. Always use
         * getValue and fromValue for the wire code.
         */
        public enum AccessModeType
        {
            INTERNAL_ONLY(1),

            INTERNAL_EXTERNAL(2),

            /**
             * UNDEFINED and CHANGEABLE tell whether the owner may still change the access mode;
             * space details offer the change only for CHANGEABLE.
             */
            UNDEFINED(0),

            CHANGEABLE(3);

            private int value;

            private AccessModeType(int value)
            {
                this.value = value;
            }

            /**
             * Any code other than 0 to 3 returns null instead of throwing. Callers must handle null.
             */
            public static AccessModeType fromValue(int value)
            {
                // There is no default branch; any code not listed leaves the switch and reaches
                // the return of null below.
                switch (value) {
                    case 0:
                        return UNDEFINED;

                    case 1:
                        return INTERNAL_ONLY;

                    case 2:
                        return INTERNAL_EXTERNAL;

                    case 3:
                        return CHANGEABLE;
                }

                return null;
            }

            public int getValue()
            {
                return value;
            }
        }

        /**
         * Holds two picture ids for a space's avatar; it is compared, hashed and printed field by
         * field like the other beans.
         */
        public static final class Avatar implements Serializable
        {
            private String avatar;
            private String avatarLarge;

            @Override
            public boolean equals(Object rhs)
            {
                Avatar that;

                if (this == rhs) {
                    return true;
                }

                if (rhs != null) {
                    Class<?> lhsclass = this.getClass();
                    Class<?> rhsclass = rhs.getClass();

                    if (lhsclass == rhsclass) {
                        that = (Avatar)rhs;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }

                if (avatar != null? !avatar.equals(that.avatar) : that.avatar != null) {
                    return false;
                }

                // Both ids must match under the null-safe rule; for example, (null, "L") equals
                // (null, "L") but not ("S", "L").
                return avatarLarge != null? avatarLarge.equals(that.avatarLarge) : that.avatarLarge == null;
            }

            public String getAvatar()
            {
                return avatar;
            }

            public String getAvatarLarge()
            {
                return avatarLarge;
            }

            @Override
            public int hashCode()
            {
                int result;
                result = 1;
                // Two fields give 31 * (31 + h(avatar)) + h(avatarLarge), with null counting as 0.
                result = (31 * result) + (avatar != null? avatar.hashCode() : 0);
                result = (31 * result) + (avatarLarge != null? avatarLarge.hashCode() : 0);

                return result;
            }

            public void setAvatar(String avatar)
            {
                this.avatar = avatar;
            }

            public void setAvatarLarge(String avatarLarge)
            {
                this.avatarLarge = avatarLarge;
            }

            @Override
            public String toString()
            {
                StringBuilder builder = TextHelper.newBuilderString("Avatar{avatar=");
                builder.append(avatar);
                builder.append("avatarLarge=");
                builder.append(avatarLarge);

                return builder.toString();
            }
        }

        /**
         * Shares its constant names and codes with Space.Status, but the two are separate types.
         * Status.ENABLED and EnableWikiPagesSetting.ENABLED are different objects, and comparing
         * them with == does not compile.
         */
        public enum EnableWikiPagesSetting
        {
            ENABLED(1),

            DISABLED(2);

            private int value;

            private EnableWikiPagesSetting(int value)
            {
                this.value = value;
            }

            public static EnableWikiPagesSetting fromValue(int value)
            {
                switch (value) {
                    case 1:
                        return ENABLED;

                    case 2:
                        return DISABLED;
                }

                return null;
            }

            public int getValue()
            {
                return value;
            }
        }

        /**
         * Codes 1 and 2 choose who may add participants; any other code decodes to null.
         */
        public enum PermissionAddParticipant
        {
            MODERATORS_ONLY(1),

            INTERNAL_MEMBERS(2);

            private int value;

            private PermissionAddParticipant(int value)
            {
                this.value = value;
            }

            public static PermissionAddParticipant fromValue(int value)
            {
                switch (value) {
                    case 1:
                        return MODERATORS_ONLY;

                    case 2:
                        return INTERNAL_MEMBERS;
                }

                return null;
            }

            public int getValue()
            {
                return value;
            }
        }

        /**
         * MODERATORS_ONLY here and in PermissionAddParticipant are different constants of
         * different types, even though both use code 1.
         */
        public enum PermissionAddWikiPage
        {
            MODERATORS_ONLY(1),

            MODERATORS_AUTHORS(2);

            private int value;

            private PermissionAddWikiPage(int value)
            {
                this.value = value;
            }

            public static PermissionAddWikiPage fromValue(int value)
            {
                switch (value) {
                    case 1:
                        return MODERATORS_ONLY;

                    case 2:
                        return MODERATORS_AUTHORS;
                }

                return null;
            }

            public int getValue()
            {
                return value;
            }
        }

        /**
         * The space's status codes; this type is separate from SpaceItem.Status, which a SpaceItem
         * uses for its own status field.
         */
        public enum Status
        {
            ENABLED(1),

            DISABLED(2);

            private int value;

            private Status(int value)
            {
                this.value = value;
            }

            public static Status fromValue(int value)
            {
                switch (value) {
                    case 1:
                        return ENABLED;

                    case 2:
                        return DISABLED;
                }

                return null;
            }

            public int getValue()
            {
                return value;
            }
        }

        /**
         * The calling user's relation to one space, such as role, membership state and labels.
         * Inside SpaceItem, the name UserData refers to a different class.
         */
        public static final class UserData implements Serializable
        {
            private Spaces.Participant.Role role;
            private Spaces.Participant.State state;
            /**
             * A plain long that equals compares exactly, so any change to the read mark makes two
             * otherwise equal records unequal.
             */
            private long lastReadTimestamp;
            /**
             * Both label lists start as immutable empty lists and are replaced only through their
             * setters; list order matters for equality.
             */
            private List<String> labelIds;
            private List<String> systemLabelIds;
            private Boolean favorite;

            /**
             * Starting from immutable empty lists rather than null keeps getLabelIds and
             * getSystemLabelIds usable for reading on a fresh object, but adding to them throws.
             */
            public UserData()
            {
                labelIds = Collections.emptyList();
                systemLabelIds = Collections.emptyList();
            }

            @Override
            public boolean equals(Object rhs)
            {
                UserData that;

                if (this == rhs) {
                    return true;
                }

                if (rhs != null) {
                    Class<?> lhsclass = this.getClass();
                    Class<?> rhsclass = rhs.getClass();

                    if (lhsclass == rhsclass) {
                        that = (UserData)rhs;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }

                if (role != that.role) {
                    return false;
                }

                if (state != that.state) {
                    return false;
                }

                if (lastReadTimestamp != that.lastReadTimestamp) {
                    return false;
                }

                // List.equals is order-sensitive, so labels ["a","b"] and ["b","a"] make the two
                // records unequal.
                if (labelIds != null? !labelIds.equals(that.labelIds) : that.labelIds != null) {
                    return false;
                }

                if (systemLabelIds != null? !systemLabelIds.equals(that.systemLabelIds) : that.systemLabelIds != null) {
                    return false;
                }

                return favorite != null? favorite.equals(that.favorite) : that.favorite == null;
            }

            public boolean getFavorite()
            {
                // The ternary unboxes only a non-null favorite, so an unset value reads as false.
                return favorite == null? false : favorite;
            }

            public List<String> getLabelIds()
            {
                return labelIds;
            }

            public long getLastReadTimestamp()
            {
                return lastReadTimestamp;
            }

            public Spaces.Participant.Role getRole()
            {
                return role;
            }

            public Spaces.Participant.State getState()
            {
                return state;
            }

            public List<String> getSystemLabelIds()
            {
                return systemLabelIds;
            }

            @Override
            public int hashCode()
            {
                int result;
                result = 1;
                // The role and state parts use identity-based enum hashes, so the result is stable
                // only within one JVM run.
                result = (31 * result) + (role != null? role.hashCode() : 0);
                result = (31 * result) + (state != null? state.hashCode() : 0);
                result = (31 * result) + (int)(lastReadTimestamp ^ (lastReadTimestamp >>> 32));
                result = (31 * result) + (labelIds != null? labelIds.hashCode() : 0);
                result = (31 * result) + (systemLabelIds != null? systemLabelIds.hashCode() : 0);
                result = (31 * result) + (favorite != null? favorite.hashCode() : 0);

                return result;
            }

            public void setFavorite(Boolean favorite)
            {
                this.favorite = favorite;
            }

            public void setLabelIds(List<String> labelIds)
            {
                this.labelIds = labelIds;
            }

            public void setLastReadTimestamp(long lastReadTimestamp)
            {
                this.lastReadTimestamp = lastReadTimestamp;
            }

            public void setRole(Spaces.Participant.Role role)
            {
                this.role = role;
            }

            public void setState(Spaces.Participant.State state)
            {
                this.state = state;
            }

            public void setSystemLabelIds(List<String> systemLabelIds)
            {
                this.systemLabelIds = systemLabelIds;
            }

            @Override
            public String toString()
            {
                StringBuilder builder = TextHelper.newBuilderString("UserData{role=");
                builder.append(role);
                builder.append(", state=");
                builder.append(state);
                builder.append(", lastReadTimestamp=");
                builder.append(lastReadTimestamp);
                builder.append(", labelIds=");
                builder.append(labelIds);
                builder.append(", systemLabelIds=");
                builder.append(systemLabelIds);
                builder.append("favorite=");
                builder.append(favorite);

                return builder.toString();
            }
        }

        /**
         * Space visibility codes 1 to 3; any other code decodes to null.
         */
        public enum Type
        {
            OPEN(1),

            CLOSED(2),

            SECRET(3);

            private int value;

            private Type(int value)
            {
                this.value = value;
            }

            public static Type fromValue(int value)
            {
                switch (value) {
                    case 1:
                        return OPEN;

                    case 2:
                        return CLOSED;

                    case 3:
                        return SECRET;
                }

                return null;
            }

            public int getValue()
            {
                return value;
            }
        }
    }

    /**
     * The general SpaceItem is the Connector for all Possible Items in a Space including
     * Topics, Replies, Welcome Boxes, Wiki Pages, Polls and Questions.
     */
    public static final class SpaceItem implements Serializable {

        /**
         * Holds the kind of this item. Nothing here checks that the matching part below is the one
         * set; for example, subType POLL with poll null and topic set is stored and compared as
         * given.
         */
        private Type subType;
        private Topic topic;
        private Reply reply;
        private WelcomeBox welcomeBox;
        private Poll poll;
        private Question question;
        private WikiPageContent wikiPageContent;
        /**
         * This is SpaceItem.UserData (liked, flagged, voted options), not Space.UserData, because
         * the nested name shadows the other one inside SpaceItem.
         */
        private UserData userData;
        /**
         * This resolves to SpaceItem.Status (CREATED, EDITED, DELETED), not Space.Status.
         */
        private Status status;
        private String spaceId;
        private String itemId;
        /**
         * A plain counter set from outside; it is not derived from userData.liked.
         */
        private int numberOfLikes;
        private String content;
        /**
         * The list fields start as immutable empty lists, so reading them on a fresh item is
         * null-free, but adding to them throws until a setter installs a mutable list.
         */
        private List<String> mentionedUsers = Collections.emptyList();
        private List<Spaces.Attachment> attachments = Collections.emptyList();
        /**
         * The wildcard type means no element type is enforced; equality falls back on each
         * element's own equals.
         */
        private List<?> externalAttachments = Collections.emptyList();
        private List<Preview> preview = Collections.emptyList();
        private FormMetaData formMetaData;
        private String creatorId;
        /**
         * Boolean flags here have three states, null, TRUE and FALSE; their getters read null as
         * false, but equals keeps null apart from FALSE.
         */
        private Boolean complex;
        private String deletedBy;
        private long creationTime;
        private long modificationTime;
        private List<String> contentTags = Collections.emptyList();
        private List<String> tags = Collections.emptyList();
        /**
         * Each SharedItem in this list is compared with its own equals, which in turn delegates to
         * User.equals for the creator.
         */
        private List<Spaces.SharedItem> sharedItems = Collections.emptyList();
        /**
         * Indicates whether this item was sent by the current client
         */
        private Boolean sentByMe;
        /**
         * Indicates whether this item was the last content creation by the current client
         */
        private Boolean lastContentSentByMe;
        /**
         * The IDs of the next or previous item.
         */
        private String nextItemId;
        private String previousItemId;
        /**
         * allowEdit is stored as given and exposed as false when unset; nothing in this class
         * derives it from creatorId or sentByMe.
         */
        private Boolean allowEdit;

        /**
         * Relies on the field initialisers above for the empty lists; all other references start
         * as null and numbers as 0.
         */
        public SpaceItem() {
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;

            if (other == null || other.getClass() != this.getClass()) return false;

            final SpaceItem that = (SpaceItem) other;

            // Enum fields compare by reference, which is exact for constants and treats null as
            // equal only to null.
            if (this.subType != that.subType) return false;

            if (this.topic != null ? !this.topic.equals(that.topic) : that.topic != null) return false;

            if (this.reply != null ? !this.reply.equals(that.reply) : that.reply != null) return false;

            if (this.welcomeBox != null ? !this.welcomeBox.equals(that.welcomeBox) : that.welcomeBox != null)
                return false;

            if (this.poll != null ? !this.poll.equals(that.poll) : that.poll != null) return false;

            if (this.question != null ? !this.question.equals(that.question) : that.question != null)
                return false;

            if (this.wikiPageContent != null ? !this.wikiPageContent.equals(that.wikiPageContent) : that.wikiPageContent != null)
                return false;

            if (this.userData != null ? !this.userData.equals(that.userData) : that.userData != null)
                return false;

            if (this.status != that.status) return false;

            if (this.spaceId != null ? !this.spaceId.equals(that.spaceId) : that.spaceId != null) return false;

            if (this.itemId != null ? !this.itemId.equals(that.itemId) : that.itemId != null) return false;

            if (this.numberOfLikes != that.numberOfLikes) return false;

            if (this.content != null ? !this.content.equals(that.content) : that.content != null) return false;

            // The lists compare with List.equals, element by element in order; a null list equals
            // only another null list, not an empty one.
            if (this.mentionedUsers != null ? !this.mentionedUsers.equals(that.mentionedUsers) : that.mentionedUsers != null)
                return false;

            if (this.attachments != null ? !this.attachments.equals(that.attachments) : that.attachments != null)
                return false;

            if (this.externalAttachments != null ? !this.externalAttachments.equals(that.externalAttachments) : that.externalAttachments != null)
                return false;

            if (this.preview != null ? !this.preview.equals(that.preview) : that.preview != null) return false;

            if (this.formMetaData != null ? !this.formMetaData.equals(that.formMetaData) : that.formMetaData != null)
                return false;

            if (this.creatorId != null ? !this.creatorId.equals(that.creatorId) : that.creatorId != null)
                return false;

            if (this.complex != null ? !this.complex.equals(that.complex) : that.complex != null) return false;

            if (this.deletedBy != null ? !this.deletedBy.equals(that.deletedBy) : that.deletedBy != null)
                return false;

            if (this.creationTime != that.creationTime) return false;

            if (this.modificationTime != that.modificationTime) return false;

            if (this.contentTags != null ? !this.contentTags.equals(that.contentTags) : that.contentTags != null)
                return false;

            if (this.tags != null ? !this.tags.equals(that.tags) : that.tags != null) return false;

            if (this.sharedItems != null ? !this.sharedItems.equals(that.sharedItems) : that.sharedItems != null)
                return false;

            if (this.sentByMe != null ? !this.sentByMe.equals(that.sentByMe) : that.sentByMe != null) return false;

            if (this.lastContentSentByMe != null ? !this.lastContentSentByMe.equals(that.lastContentSentByMe) : that.lastContentSentByMe != null)
                return false;

            // Because neighbour ids take part, the same item read at two positions in a list, with
            // different next or previous items, compares unequal.
            if (this.nextItemId != null ? !this.nextItemId.equals(that.nextItemId) : that.nextItemId != null)
                return false;

            if (this.previousItemId != null ? !this.previousItemId.equals(that.previousItemId) : that.previousItemId != null)
                return false;

            if (this.allowEdit != null ? !this.allowEdit.equals(that.allowEdit) : that.allowEdit != null)
                return false;

            return true;

        }

        /**
         * Unboxes only when allowEdit is set; an unset value reads as false, so "not sent" and
         * "false" look the same to callers.
         */
        public boolean getAllowEdit() {

            return (allowEdit == null) ? false : allowEdit.booleanValue();

        }

        public List<Spaces.Attachment> getAttachments() {

            return attachments;

        }

        public boolean getComplex() {

            return (complex == null) ? false : complex.booleanValue();

        }

        public String getContent() {

            return content;

        }

        public List<String> getContentTags() {

            return contentTags;

        }

        public long getCreationTime() {

            return creationTime;

        }

        public String getCreatorId() {

            return creatorId;

        }

        public String getDeletedBy() {

            return deletedBy;

        }

        /**
         * Returns the stored list itself; with the wildcard type, callers can read elements only
         * as Object.
         */
        public List<?> getExternalAttachments() {

            return externalAttachments;

        }

        public FormMetaData getFormMetaData() {

            return formMetaData;

        }

        public String getItemId() {

            return itemId;

        }

        public boolean getLastContentSentByMe() {

            return (lastContentSentByMe == null) ? false : lastContentSentByMe.booleanValue();

        }

        public List<String> getMentionedUsers() {

            return mentionedUsers;

        }

        public long getModificationTime() {

            return modificationTime;

        }

        public String getNextItemId() {

            return nextItemId;

        }

        public int getNumberOfLikes() {

            return numberOfLikes;

        }

        public Poll getPoll() {

            return poll;

        }

        public List<Preview> getPreview() {

            return preview;

        }

        public String getPreviousItemId() {

            return previousItemId;

        }

        public Question getQuestion() {

            return question;

        }

        public Reply getReply() {

            return reply;

        }

        public boolean getSentByMe() {

            return (sentByMe == null) ? false : sentByMe.booleanValue();

        }

        public List<Spaces.SharedItem> getSharedItems() {

            return sharedItems;

        }

        public String getSpaceId() {

            return spaceId;

        }

        public Status getStatus() {

            return status;

        }

        public Type getSubType() {

            return subType;

        }

        public List<String> getTags() {

            return tags;

        }

        public Topic getTopic() {

            return topic;

        }

        public UserData getUserData() {

            return userData;

        }

        public WelcomeBox getWelcomeBox() {

            return welcomeBox;

        }

        public WikiPageContent getWikiPageContent() {

            return wikiPageContent;

        }

        @Override
        public int hashCode() {

            // Starting from 31 + h equals the usual 31 * 1 + h, so this follows the same scheme as
            // the other beans. For example, with subType null the first step gives 31.
            int result = 31 + ((this.subType != null) ? this.subType.hashCode() : 0);

            result = (31 * result) + ((this.topic != null) ? this.topic.hashCode() : 0);

            result = (31 * result) + ((this.reply != null) ? this.reply.hashCode() : 0);

            result = (31 * result) + ((this.welcomeBox != null) ? this.welcomeBox.hashCode() : 0);

            result = (31 * result) + ((this.poll != null) ? this.poll.hashCode() : 0);

            result = (31 * result) + ((this.question != null) ? this.question.hashCode() : 0);

            result = (31 * result) + ((this.wikiPageContent != null) ? this.wikiPageContent.hashCode() : 0);

            result = (31 * result) + ((this.userData != null) ? this.userData.hashCode() : 0);

            result = (31 * result) + ((this.status != null) ? this.status.hashCode() : 0);

            result = (31 * result) + ((this.spaceId != null) ? this.spaceId.hashCode() : 0);

            result = (31 * result) + ((this.itemId != null) ? this.itemId.hashCode() : 0);

            // An int field is added directly, so numberOfLikes 3 adds exactly 3 at this step.
            result = (31 * result) + this.numberOfLikes;

            result = (31 * result) + ((this.content != null) ? this.content.hashCode() : 0);

            result = (31 * result) + ((this.mentionedUsers != null) ? this.mentionedUsers.hashCode() : 0);

            result = (31 * result) + ((this.attachments != null) ? this.attachments.hashCode() : 0);

            result = (31 * result) + ((this.externalAttachments != null) ? this.externalAttachments.hashCode() : 0);

            result = (31 * result) + ((this.preview != null) ? this.preview.hashCode() : 0);

            result = (31 * result) + ((this.formMetaData != null) ? this.formMetaData.hashCode() : 0);

            result = (31 * result) + ((this.creatorId != null) ? this.creatorId.hashCode() : 0);

            result = (31 * result) + ((this.complex != null) ? this.complex.hashCode() : 0);

            result = (31 * result) + ((this.deletedBy != null) ? this.deletedBy.hashCode() : 0);

            // Folds each 64-bit timestamp by xoring its high and low halves; 4294967296 folds to
            // 1.
            result = (31 * result) + ((int) (this.creationTime ^ (this.creationTime >>> 32)));

            result = (31 * result) + ((int) (this.modificationTime ^ (this.modificationTime >>> 32)));

            result = (31 * result) + ((this.contentTags != null) ? this.contentTags.hashCode() : 0);

            result = (31 * result) + ((this.tags != null) ? this.tags.hashCode() : 0);

            result = (31 * result) + ((this.sharedItems != null) ? this.sharedItems.hashCode() : 0);

            result = (31 * result) + ((this.sentByMe != null) ? this.sentByMe.hashCode() : 0);

            result = (31 * result) + ((this.lastContentSentByMe != null) ? this.lastContentSentByMe.hashCode() : 0);

            result = (31 * result) + ((this.nextItemId != null) ? this.nextItemId.hashCode() : 0);

            result = (31 * result) + ((this.previousItemId != null) ? this.previousItemId.hashCode() : 0);

            result = (31 * result) + ((this.allowEdit != null) ? this.allowEdit.hashCode() : 0);

            return result;

        }

        public void setAllowEdit(Boolean value) {

            allowEdit = value;

        }

        /**
         * Stores the caller's list reference as given; later changes to that list change this
         * item's equality and hash.
         */
        public void setAttachments(List<Spaces.Attachment> value) {

            attachments = value;

        }

        public void setComplex(Boolean value) {

            complex = value;

        }

        public void setContent(String value) {

            content = value;

        }

        public void setContentTags(List<String> value) {

            contentTags = value;

        }

        public void setCreationTime(long value) {

            creationTime = value;

        }

        public void setCreatorId(String value) {

            creatorId = value;

        }

        public void setDeletedBy(String value) {

            deletedBy = value;

        }

        /**
         * Accepts a list of any element type, which getExternalAttachments returns unchanged.
         */
        public void setExternalAttachments(List<?> value) {

            externalAttachments = value;

        }

        public void setFormMetaData(FormMetaData value) {

            formMetaData = value;

        }

        public void setItemId(String value) {

            itemId = value;

        }

        public void setLastContentSentByMe(Boolean value) {

            lastContentSentByMe = value;

        }

        public void setMentionedUsers(List<String> value) {

            mentionedUsers = value;

        }

        public void setModificationTime(long value) {

            modificationTime = value;

        }

        public void setNextItemId(String value) {

            nextItemId = value;

        }

        public void setNumberOfLikes(int value) {

            numberOfLikes = value;

        }

        public void setPoll(Poll value) {

            poll = value;

        }

        public void setPreview(List<Preview> value) {

            preview = value;

        }

        public void setPreviousItemId(String value) {

            previousItemId = value;

        }

        public void setQuestion(Question value) {

            question = value;

        }

        public void setReply(Reply value) {

            reply = value;

        }

        public void setSentByMe(Boolean value) {

            sentByMe = value;

        }

        public void setSharedItems(List<Spaces.SharedItem> value) {

            sharedItems = value;

        }

        public void setSpaceId(String value) {

            spaceId = value;

        }

        public void setStatus(Status value) {

            status = value;

        }

        public void setSubType(Type value) {

            subType = value;

        }

        public void setTags(List<String> value) {

            tags = value;

        }

        public void setTopic(Topic value) {

            topic = value;

        }

        public void setUserData(UserData value) {

            userData = value;

        }

        public void setWelcomeBox(WelcomeBox value) {

            welcomeBox = value;

        }

        public void setWikiPageContent(WikiPageContent value) {

            wikiPageContent = value;

        }

        @Override
        public String toString() {

            // Lists each field under its name in declaration order; nested parts and list elements
            // print through their own toString.
            StringBuilder sb = TextHelper.newBuilderString("SpaceItem{subType=");

            sb.append(subType);

            sb.append(", ");

            sb.append("topic=");

            sb.append(topic);

            sb.append(", ");

            sb.append("reply=");

            sb.append(reply);

            sb.append(", ");

            sb.append("welcomeBox=");

            sb.append(welcomeBox);

            sb.append(", ");

            sb.append("poll=");

            sb.append(poll);

            sb.append(", ");

            sb.append("question=");

            sb.append(question);

            sb.append(", ");

            sb.append("wikiPageContent=");

            sb.append(wikiPageContent);

            sb.append(", ");

            sb.append("userData=");

            sb.append(userData);

            sb.append(", ");

            sb.append("status=");

            sb.append(status);

            sb.append(", ");

            sb.append("spaceId=");

            sb.append(spaceId);

            sb.append(", ");

            sb.append("itemId=");

            sb.append(itemId);

            sb.append(", ");

            sb.append("numberOfLikes=");

            sb.append(numberOfLikes);

            sb.append(", ");

            sb.append("content=");

            sb.append(content);

            sb.append(", ");

            sb.append("mentionedUsers=");

            sb.append(mentionedUsers);

            sb.append(", ");

            sb.append("attachments=");

            sb.append(attachments);

            sb.append(", ");

            sb.append("externalAttachments=");

            sb.append(externalAttachments);

            sb.append(", ");

            sb.append("preview=");

            sb.append(preview);

            sb.append(", ");

            sb.append("formMetaData=");

            sb.append(formMetaData);

            sb.append(", ");

            sb.append("creatorId=");

            sb.append(creatorId);

            sb.append(", ");

            sb.append("complex=");

            sb.append(complex);

            sb.append(", ");

            sb.append("deletedBy=");

            sb.append(deletedBy);

            sb.append(", ");

            sb.append("creationTime=");

            sb.append(creationTime);

            sb.append(", ");

            sb.append("modificationTime=");

            sb.append(modificationTime);

            sb.append(", ");

            sb.append("contentTags=");

            sb.append(contentTags);

            sb.append(", ");

            sb.append("tags=");

            sb.append(tags);

            sb.append(", ");

            sb.append("sharedItems=");

            sb.append(sharedItems);

            sb.append(", ");

            sb.append("sentByMe=");

            sb.append(sentByMe);

            sb.append(", ");

            sb.append("lastContentSentByMe=");

            sb.append(lastContentSentByMe);

            sb.append(", ");

            sb.append("nextItemId=");

            sb.append(nextItemId);

            sb.append(", ");

            sb.append("previousItemId=");

            sb.append(previousItemId);

            sb.append("allowEdit=");

            sb.append(allowEdit);

            return sb.toString();

        }

        /**
         * The item's lifecycle codes 1 to 3, separate from Space.Status and from Poll.Status.
         */
        public enum Status {

            /**
             * An item has been created
             */
            CREATED(1),
            /**
             * An item has been edited
             */
            EDITED(2),
            /**
             * An item has been deleted
             */
            DELETED(3);

            private int value;

            Status(int value) {

                this.value = value;

            }

            /**
             * A switch expression with a default arm, so codes outside 1 to 3, such as 0, yield
             * null instead of throwing.
             */
            public static Status fromValue(int value) {

                return switch (value) {

                    case 1 -> CREATED;
                    case 2 -> EDITED;
                    case 3 -> DELETED;
                    default -> null;

                };

            }

            public int getValue() {

                return value;

            }

        }

        /**
         * Typical user interactions with a space item.
         */
        public static final class UserData implements Serializable {

            /**
             * Indicates if the current user liked this Space or Item
             */
            private Boolean liked;
            /**
             * Indicates if the current user flagged this Space or Item
             */
            private Boolean flagged;
            /**
             * For POLL Items only - refers to the Voted options of one Item by the current user
             */
            private List<String> votedPollOptionIDs = Collections.emptyList();

            /**
             * votedPollOptionIDs starts as an immutable empty list from its initialiser; liked and
             * flagged start as null.
             */
            public UserData() {
            }

            /**
             * Compares the two flags null-safely and the vote list by List.equals, so the order of
             * the voted ids matters.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) return true;

                if (other == null || other.getClass() != this.getClass()) return false;

                final UserData that = (UserData) other;

                if (this.liked != null ? !this.liked.equals(that.liked) : that.liked != null) return false;

                if (this.flagged != null ? !this.flagged.equals(that.flagged) : that.flagged != null)
                    return false;

                if (this.votedPollOptionIDs != null ? !this.votedPollOptionIDs.equals(that.votedPollOptionIDs) : that.votedPollOptionIDs != null)
                    return false;

                return true;

            }

            /**
             * An unset flag reads as false; the same mapping applies to getLiked.
             */
            public boolean getFlagged() {

                return (flagged == null) ? false : flagged.booleanValue();

            }

            public boolean getLiked() {

                return (liked == null) ? false : liked.booleanValue();

            }

            public List<String> getVotedPollOptionIDs() {

                return votedPollOptionIDs;

            }

            @Override
            public int hashCode() {

                // The result is 31 * (31 * (31 + h(liked)) + h(flagged)) + h(votes). For example,
                // liked TRUE gives 31 + 1231 = 1262 at the first step, using Boolean.hashCode.
                int result = 31 + ((this.liked != null) ? this.liked.hashCode() : 0);

                result = (31 * result) + ((this.flagged != null) ? this.flagged.hashCode() : 0);

                result = (31 * result) + ((this.votedPollOptionIDs != null) ? this.votedPollOptionIDs.hashCode() : 0);

                return result;

            }

            public void setFlagged(Boolean value) {

                flagged = value;

            }

            public void setLiked(Boolean value) {

                liked = value;

            }

            /**
             * Stores the reference as given; passing null is allowed, and equals then treats it as
             * different from an empty list.
             */
            public void setVotedPollOptionIDs(List<String> value) {

                votedPollOptionIDs = value;

            }

            @Override
            public String toString() {

                StringBuilder sb = TextHelper.newBuilderString("UserData{liked=");

                sb.append(liked);

                sb.append(", ");

                sb.append("flagged=");

                sb.append(flagged);

                sb.append("votedPollOptionIDs=");

                sb.append(votedPollOptionIDs);

                return sb.toString();

            }

        }

        /**
         * Holds the poll-specific part of a SpaceItem; all of its fields take part in equals,
         * hashCode and toString.
         */
        public static final class Poll implements Serializable {

            private String subject;
            /**
             * A counter copied in through its setter; it is not computed from the options or their
             * votes.
             */
            private int numberOfReplies;
            private long lastContentCreationTime;
            private String lastContentCreatorId;
            /**
             * Contains all voting options for this poll.
             */
            private List<Option> options = Collections.emptyList();
            /**
             * These three Boolean settings read as false through their getters when unset, while
             * equals still tells null apart from FALSE.
             */
            private Boolean voteMultipleOptions;
            private Boolean hideVoterIdentity;
            private Boolean hideOpenVoteResults;
            /**
             * endTime and duration are independent longs; neither is computed from the other here,
             * so they can disagree.
             */
            private long endTime;
            private long duration;
            /**
             * Inside Poll the name Status resolves to Poll.Status, so getPollStatus and
             * setPollStatus take OPEN or CLOSED.
             */
            private Status pollStatus;
            private Boolean pinned;

            public Poll() {
            }

            /**
             * Identity, exact class, then each field in declaration order.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) return true;

                if (other == null || other.getClass() != this.getClass()) return false;

                final Poll that = (Poll) other;

                if (this.subject != null ? !this.subject.equals(that.subject) : that.subject != null) return false;

                if (this.numberOfReplies != that.numberOfReplies) return false;

                if (this.lastContentCreationTime != that.lastContentCreationTime) return false;

                if (this.lastContentCreatorId != null ? !this.lastContentCreatorId.equals(that.lastContentCreatorId) : that.lastContentCreatorId != null)
                    return false;

                // Options compare in list order using Option.equals, which includes vote counts.
                // For example, a poll whose option has 2 votes is unequal to the same poll with 3.
                if (this.options != null ? !this.options.equals(that.options) : that.options != null) return false;

                if (this.voteMultipleOptions != null ? !this.voteMultipleOptions.equals(that.voteMultipleOptions) : that.voteMultipleOptions != null)
                    return false;

                if (this.hideVoterIdentity != null ? !this.hideVoterIdentity.equals(that.hideVoterIdentity) : that.hideVoterIdentity != null)
                    return false;

                if (this.hideOpenVoteResults != null ? !this.hideOpenVoteResults.equals(that.hideOpenVoteResults) : that.hideOpenVoteResults != null)
                    return false;

                if (this.endTime != that.endTime) return false;

                if (this.duration != that.duration) return false;

                if (this.pollStatus != that.pollStatus) return false;

                if (this.pinned != null ? !this.pinned.equals(that.pinned) : that.pinned != null) return false;

                return true;

            }

            public long getDuration() {

                return duration;

            }

            public long getEndTime() {

                return endTime;

            }

            /**
             * Unboxes only a non-null value, so an unset setting reads as false.
             */
            public boolean getHideOpenVoteResults() {

                return (hideOpenVoteResults == null) ? false : hideOpenVoteResults.booleanValue();

            }

            public boolean getHideVoterIdentity() {

                return (hideVoterIdentity == null) ? false : hideVoterIdentity.booleanValue();

            }

            public long getLastContentCreationTime() {

                return lastContentCreationTime;

            }

            public String getLastContentCreatorId() {

                return lastContentCreatorId;

            }

            public int getNumberOfReplies() {

                return numberOfReplies;

            }

            public List<Option> getOptions() {

                return options;

            }

            public boolean getPinned() {

                return (pinned == null) ? false : pinned.booleanValue();

            }

            public Status getPollStatus() {

                return pollStatus;

            }

            public String getSubject() {

                return subject;

            }

            public boolean getVoteMultipleOptions() {

                return (voteMultipleOptions == null) ? false : voteMultipleOptions.booleanValue();

            }

            @Override
            public int hashCode() {

                // Same 31 scheme as equals. pollStatus uses an identity-based enum hash, so the
                // result can differ between JVM runs.
                int result = 31 + ((this.subject != null) ? this.subject.hashCode() : 0);

                result = (31 * result) + this.numberOfReplies;

                result = (31 * result) + ((int) (this.lastContentCreationTime ^ (this.lastContentCreationTime >>> 32)));

                result = (31 * result) + ((this.lastContentCreatorId != null) ? this.lastContentCreatorId.hashCode() : 0);

                result = (31 * result) + ((this.options != null) ? this.options.hashCode() : 0);

                result = (31 * result) + ((this.voteMultipleOptions != null) ? this.voteMultipleOptions.hashCode() : 0);

                result = (31 * result) + ((this.hideVoterIdentity != null) ? this.hideVoterIdentity.hashCode() : 0);

                result = (31 * result) + ((this.hideOpenVoteResults != null) ? this.hideOpenVoteResults.hashCode() : 0);

                result = (31 * result) + ((int) (this.endTime ^ (this.endTime >>> 32)));

                result = (31 * result) + ((int) (this.duration ^ (this.duration >>> 32)));

                result = (31 * result) + ((this.pollStatus != null) ? this.pollStatus.hashCode() : 0);

                result = (31 * result) + ((this.pinned != null) ? this.pinned.hashCode() : 0);

                return result;

            }

            public void setDuration(long value) {

                duration = value;

            }

            public void setEndTime(long value) {

                endTime = value;

            }

            public void setHideOpenVoteResults(Boolean value) {

                hideOpenVoteResults = value;

            }

            public void setHideVoterIdentity(Boolean value) {

                hideVoterIdentity = value;

            }

            public void setLastContentCreationTime(long value) {

                lastContentCreationTime = value;

            }

            public void setLastContentCreatorId(String value) {

                lastContentCreatorId = value;

            }

            public void setNumberOfReplies(int value) {

                numberOfReplies = value;

            }

            /**
             * Stores the caller's list; a null list is allowed and is treated as different from an
             * empty one.
             */
            public void setOptions(List<Option> value) {

                options = value;

            }

            public void setPinned(Boolean value) {

                pinned = value;

            }

            public void setPollStatus(Status value) {

                pollStatus = value;

            }

            public void setSubject(String value) {

                subject = value;

            }

            public void setVoteMultipleOptions(Boolean value) {

                voteMultipleOptions = value;

            }

            @Override
            public String toString() {

                // Prints each field under its name; options print as a list of Option{...} texts.
                StringBuilder sb = TextHelper.newBuilderString("Poll{subject=");

                sb.append(subject);

                sb.append(", ");

                sb.append("numberOfReplies=");

                sb.append(numberOfReplies);

                sb.append(", ");

                sb.append("lastContentCreationTime=");

                sb.append(lastContentCreationTime);

                sb.append(", ");

                sb.append("lastContentCreatorId=");

                sb.append(lastContentCreatorId);

                sb.append(", ");

                sb.append("options=");

                sb.append(options);

                sb.append(", ");

                sb.append("voteMultipleOptions=");

                sb.append(voteMultipleOptions);

                sb.append(", ");

                sb.append("hideVoterIdentity=");

                sb.append(hideVoterIdentity);

                sb.append(", ");

                sb.append("hideOpenVoteResults=");

                sb.append(hideOpenVoteResults);

                sb.append(", ");

                sb.append("endTime=");

                sb.append(endTime);

                sb.append(", ");

                sb.append("duration=");

                sb.append(duration);

                sb.append(", ");

                sb.append("pollStatus=");

                sb.append(pollStatus);

                sb.append("pinned=");

                sb.append(pinned);

                return sb.toString();

            }

            /**
             * Shadows SpaceItem.Status for all code inside Poll. Its codes overlap the outer
             * enum's: 2 is CLOSED here but EDITED there.
             */
            public enum Status {

                /**
                 * Poll status codes; fromValue(2) here yields CLOSED.
                 */
                OPEN(1),
                CLOSED(2);

                private int value;

                Status(int value) {

                    this.value = value;

                }

                /**
                 * Any code other than 1 or 2, such as 3, yields null.
                 */
                public static Status fromValue(int value) {

                    return switch (value) {

                        case 1 -> OPEN;
                        case 2 -> CLOSED;
                        default -> null;

                    };

                }

                public int getValue() {

                    return value;

                }

            }

            /**
             * A Single Option for a Poll - the ID, the content and an amount of votes
             */
            public static final class Option implements Serializable {

                /**
                 * optionId, text and votes all take part in equality, so an option stays equal to
                 * another only while its vote count matches.
                 */
                private String optionId;
                private String text;
                private int votes;

                public Option() {
                }

                /**
                 * Identity, exact class, then the two strings null-safely and the vote count by
                 * value.
                 */
                @Override
                public boolean equals(Object other) {
                    if (this == other) return true;

                    if (other == null || other.getClass() != this.getClass()) return false;

                    final Option that = (Option) other;

                    if (this.optionId != null ? !this.optionId.equals(that.optionId) : that.optionId != null)
                        return false;

                    if (this.text != null ? !this.text.equals(that.text) : that.text != null) return false;

                    if (this.votes != that.votes) return false;

                    return true;

                }

                public String getOptionId() {

                    return optionId;

                }

                public String getText() {

                    return text;

                }

                public int getVotes() {

                    return votes;

                }

                @Override
                public int hashCode() {

                    // For example, optionId and text both null with 2 votes gives 31, then 31 * 31
                    // = 961, then 961 * 31 + 2 = 29793.
                    int result = 31 + ((this.optionId != null) ? this.optionId.hashCode() : 0);

                    result = (31 * result) + ((this.text != null) ? this.text.hashCode() : 0);

                    result = (31 * result) + this.votes;

                    return result;

                }

                public void setOptionId(String value) {

                    optionId = value;

                }

                public void setText(String value) {

                    text = value;

                }

                public void setVotes(int value) {

                    votes = value;

                }

                @Override
                public String toString() {

                    StringBuilder sb = TextHelper.newBuilderString("Option{optionId=");

                    sb.append(optionId);

                    sb.append(", ");

                    sb.append("text=");

                    sb.append(text);

                    sb.append("votes=");

                    sb.append(votes);

                    return sb.toString();

                }

            }

        }

        /**
         * A link preview. type is a free String rather than an enum, and none of the fields are
         * checked when set.
         */
        public static final class Preview implements Serializable {

            private String srcURL;
            private String type;
            private String title;
            private String description;
            private String imageURI;
            private String html;
            private String provider;

            public Preview() {
            }

            /**
             * Each of the seven String fields must match under the null-safe rule.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) return true;

                if (other == null || other.getClass() != this.getClass()) return false;

                final Preview that = (Preview) other;

                if (this.srcURL != null ? !this.srcURL.equals(that.srcURL) : that.srcURL != null) return false;

                if (this.type != null ? !this.type.equals(that.type) : that.type != null) return false;

                if (this.title != null ? !this.title.equals(that.title) : that.title != null) return false;

                if (this.description != null ? !this.description.equals(that.description) : that.description != null)
                    return false;

                if (this.imageURI != null ? !this.imageURI.equals(that.imageURI) : that.imageURI != null)
                    return false;

                if (this.html != null ? !this.html.equals(that.html) : that.html != null) return false;

                if (this.provider != null ? !this.provider.equals(that.provider) : that.provider != null)
                    return false;

                return true;

            }

            public String getDescription() {

                return description;

            }

            public String getHtml() {

                return html;

            }

            public String getImageURI() {

                return imageURI;

            }

            public String getProvider() {

                return provider;

            }

            public String getSrcURL() {

                return srcURL;

            }

            public String getTitle() {

                return title;

            }

            public String getType() {

                return type;

            }

            @Override
            public int hashCode() {

                // Folds the seven Strings in declaration order; two previews whose fields are all
                // null hash to 31^7, 27512614111.
                int result = 31 + ((this.srcURL != null) ? this.srcURL.hashCode() : 0);

                result = (31 * result) + ((this.type != null) ? this.type.hashCode() : 0);

                result = (31 * result) + ((this.title != null) ? this.title.hashCode() : 0);

                result = (31 * result) + ((this.description != null) ? this.description.hashCode() : 0);

                result = (31 * result) + ((this.imageURI != null) ? this.imageURI.hashCode() : 0);

                result = (31 * result) + ((this.html != null) ? this.html.hashCode() : 0);

                result = (31 * result) + ((this.provider != null) ? this.provider.hashCode() : 0);

                return result;

            }

            public void setDescription(String value) {

                description = value;

            }

            public void setHtml(String value) {

                html = value;

            }

            public void setImageURI(String value) {

                imageURI = value;

            }

            public void setProvider(String value) {

                provider = value;

            }

            public void setSrcURL(String value) {

                srcURL = value;

            }

            public void setTitle(String value) {

                title = value;

            }

            public void setType(String value) {

                type = value;

            }

            @Override
            public String toString() {

                StringBuilder sb = TextHelper.newBuilderString("Preview{srcURL=");

                sb.append(srcURL);

                sb.append(", ");

                sb.append("type=");

                sb.append(type);

                sb.append(", ");

                sb.append("title=");

                sb.append(title);

                sb.append(", ");

                sb.append("description=");

                sb.append(description);

                sb.append(", ");

                sb.append("imageURI=");

                sb.append(imageURI);

                sb.append(", ");

                sb.append("html=");

                sb.append(html);

                sb.append("provider=");

                sb.append(provider);

                return sb.toString();

            }

        }

        /**
         * Holds the question-specific part of a SpaceItem; its counters and timestamps are stored
         * as given.
         */
        public static final class Question implements Serializable {

            private String subject;
            private int numberOfReplies;
            private long lastContentCreationTime;
            private String lastContentCreatorId;
            /**
             * Contains one or multiple IDs of the correct answer(s) for this question or an empty list if no correct answer has been specified.
             */
            private List<String> bestAnswerIds = Collections.emptyList();
            /**
             * The pinned flag reads as false through getPinned when unset, but equals still tells
             * null apart from FALSE.
             */
            private Boolean pinned;

            public Question() {
            }

            /**
             * Compares every field; bestAnswerIds compares in list order, so the same ids in a
             * different order are unequal.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) return true;

                if (other == null || other.getClass() != this.getClass()) return false;

                final Question that = (Question) other;

                if (this.subject != null ? !this.subject.equals(that.subject) : that.subject != null) return false;

                if (this.numberOfReplies != that.numberOfReplies) return false;

                if (this.lastContentCreationTime != that.lastContentCreationTime) return false;

                if (this.lastContentCreatorId != null ? !this.lastContentCreatorId.equals(that.lastContentCreatorId) : that.lastContentCreatorId != null)
                    return false;

                if (this.bestAnswerIds != null ? !this.bestAnswerIds.equals(that.bestAnswerIds) : that.bestAnswerIds != null)
                    return false;

                if (this.pinned != null ? !this.pinned.equals(that.pinned) : that.pinned != null) return false;

                return true;

            }

            /**
             * Contains one or multiple IDs of the correct answer(s) for this question or an empty list if no correct answer has been specified.
             */
            public List<String> getBestAnswerIds() {

                return bestAnswerIds;

            }

            public long getLastContentCreationTime() {

                return lastContentCreationTime;

            }

            public String getLastContentCreatorId() {

                return lastContentCreatorId;

            }

            public int getNumberOfReplies() {

                return numberOfReplies;

            }

            public boolean getPinned() {

                return (pinned == null) ? false : pinned.booleanValue();

            }

            public String getSubject() {

                return subject;

            }

            @Override
            public int hashCode() {

                // Same 31 scheme as the other beans, with the long timestamp folded by xoring its
                // high and low halves.
                int result = 31 + ((this.subject != null) ? this.subject.hashCode() : 0);

                result = (31 * result) + this.numberOfReplies;

                result = (31 * result) + ((int) (this.lastContentCreationTime ^ (this.lastContentCreationTime >>> 32)));

                result = (31 * result) + ((this.lastContentCreatorId != null) ? this.lastContentCreatorId.hashCode() : 0);

                result = (31 * result) + ((this.bestAnswerIds != null) ? this.bestAnswerIds.hashCode() : 0);

                result = (31 * result) + ((this.pinned != null) ? this.pinned.hashCode() : 0);

                return result;

            }

            /**
             * Contains one or multiple IDs of the correct answer(s) for this question or an empty list if no correct answer has been specified.
             */
            public void setBestAnswerIds(List<String> value) {

                bestAnswerIds = value;

            }

            public void setLastContentCreationTime(long value) {

                lastContentCreationTime = value;

            }

            public void setLastContentCreatorId(String value) {

                lastContentCreatorId = value;

            }

            public void setNumberOfReplies(int value) {

                numberOfReplies = value;

            }

            public void setPinned(Boolean value) {

                pinned = value;

            }

            public void setSubject(String value) {

                subject = value;

            }

            @Override
            public String toString() {

                StringBuilder sb = TextHelper.newBuilderString("Question{subject=");

                sb.append(subject);

                sb.append(", ");

                sb.append("numberOfReplies=");

                sb.append(numberOfReplies);

                sb.append(", ");

                sb.append("lastContentCreationTime=");

                sb.append(lastContentCreationTime);

                sb.append(", ");

                sb.append("lastContentCreatorId=");

                sb.append(lastContentCreatorId);

                sb.append(", ");

                sb.append("bestAnswerIds=");

                sb.append(bestAnswerIds);

                sb.append("pinned=");

                sb.append(pinned);

                return sb.toString();

            }

        }

        /**
         * Contains additional Information for a Reply: the parent topic ID a reply is sent to,
         * and whether the Reply is listed as "best answer".
         */
        public static final class Reply implements Serializable {

            /**
             * Links this reply to its parent topic
             */
            private String parentTopicId;
            /**
             * Indicates that this reply is validated as solution for its parent item
             */
            private Boolean isBestAnswer;

            /**
             * Both fields start as null, so getIsBestAnswer reads false and getParentTopicId
             * returns null until they are set.
             */
            public Reply() {
            }

            /**
             * Two replies are equal when both the parent id and the best-answer flag match, with
             * null matching only null.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) return true;

                if (other == null || other.getClass() != this.getClass()) return false;

                final Reply that = (Reply) other;

                if (this.parentTopicId != null ? !this.parentTopicId.equals(that.parentTopicId) : that.parentTopicId != null)
                    return false;

                if (this.isBestAnswer != null ? !this.isBestAnswer.equals(that.isBestAnswer) : that.isBestAnswer != null)
                    return false;

                return true;

            }

            /**
             * Indicates that this reply is validated as solution for its parent item
             */
            public boolean getIsBestAnswer() {

                return (isBestAnswer == null) ? false : isBestAnswer.booleanValue();

            }

            /**
             * Links this reply to its parent topic
             */
            public String getParentTopicId() {

                return parentTopicId;

            }

            @Override
            public int hashCode() {

                // The result is 31 * (31 + h(parentTopicId)) + h(isBestAnswer); for example, with
                // both null it gives 961.
                int result = 31 + ((this.parentTopicId != null) ? this.parentTopicId.hashCode() : 0);

                result = (31 * result) + ((this.isBestAnswer != null) ? this.isBestAnswer.hashCode() : 0);

                return result;

            }

            /**
             * Indicates that this reply is validated as solution for its parent item
             */
            public void setIsBestAnswer(Boolean value) {

                isBestAnswer = value;

            }

            /**
             * Links this reply to its parent topic
             */
            public void setParentTopicId(String value) {

                parentTopicId = value;

            }

            @Override
            public String toString() {

                StringBuilder sb = TextHelper.newBuilderString("Reply{parentTopicId=");

                sb.append(parentTopicId);

                sb.append("isBestAnswer=");

                sb.append(isBestAnswer);

                return sb.toString();

            }

        }

        /**
         * Item-kind codes 1 to 6, with no gaps; the same names carry different codes in
         * SharedItem.SubType.
         */
        public enum Type {

            TOPIC(1),
            REPLY(2),
            WELCOME_BOX(3),
            POLL(4),
            QUESTION(5),
            WIKI_PAGE_CONTENT(6);

            private int value;

            Type(int value) {

                this.value = value;

            }

            /**
             * Codes outside 1 to 6, such as 0 or 7, return null through the default arm.
             */
            public static Type fromValue(int value) {

                return switch (value) {

                    case 1 -> TOPIC;
                    case 2 -> REPLY;
                    case 3 -> WELCOME_BOX;
                    case 4 -> POLL;
                    case 5 -> QUESTION;
                    case 6 -> WIKI_PAGE_CONTENT;
                    default -> null;

                };

            }

            public int getValue() {

                return value;

            }

        }

        /**
         * Topic, Poll, Question and WikiPageContent repeat the same subject, reply count,
         * last-content and pinned fields without sharing a type, so a change to one class is not
         * carried over to the others.
         */
        public static final class Topic implements Serializable {

            private String subject;
            private int numberOfReplies;
            private long lastContentCreationTime;
            private String lastContentCreatorId;
            private Boolean pinned;

            public Topic() {
            }

            /**
             * Compares every field in declaration order, with Strings and the Boolean null-safe
             * and numbers by value.
             */
            @Override
            public boolean equals(Object other) {
                if (this == other) return true;

                if (other == null || other.getClass() != this.getClass()) return false;

                final Topic that = (Topic) other;

                if (this.subject != null ? !this.subject.equals(that.subject) : that.subject != null) return false;

                if (this.numberOfReplies != that.numberOfReplies) return false;

                if (this.lastContentCreationTime != that.lastContentCreationTime) return false;

                if (this.lastContentCreatorId != null ? !this.lastContentCreatorId.equals(that.lastContentCreatorId) : that.lastContentCreatorId != null)
                    return false;

                if (this.pinned != null ? !this.pinned.equals(that.pinned) : that.pinned != null) return false;

                return true;

            }

            public long getLastContentCreationTime() {

                return lastContentCreationTime;

            }

            public String getLastContentCreatorId() {

                return lastContentCreatorId;

            }

            public int getNumberOfReplies() {

                return numberOfReplies;

            }

            public boolean getPinned() {

                return (pinned == null) ? false : pinned.booleanValue();

            }

            public String getSubject() {

                return subject;

            }

            @Override
            public int hashCode() {

                // Five fields in the same order as equals. For example, with every field null or
                // zero the result is 31^5, 28629151.
                int result = 31 + ((this.subject != null) ? this.subject.hashCode() : 0);

                result = (31 * result) + this.numberOfReplies;

                result = (31 * result) + ((int) (this.lastContentCreationTime ^ (this.lastContentCreationTime >>> 32)));

                result = (31 * result) + ((this.lastContentCreatorId != null) ? this.lastContentCreatorId.hashCode() : 0);

                result = (31 * result) + ((this.pinned != null) ? this.pinned.hashCode() : 0);

                return result;

            }

            public void setLastContentCreationTime(long value) {

                lastContentCreationTime = value;

            }

            public void setLastContentCreatorId(String value) {

                lastContentCreatorId = value;

            }

            public void setNumberOfReplies(int value) {

                numberOfReplies = value;

            }

            public void setPinned(Boolean value) {

                pinned = value;

            }

            public void setSubject(String value) {

                subject = value;

            }

            @Override
            public String toString() {

                StringBuilder sb = TextHelper.newBuilderString("Topic{subject=");

                sb.append(subject);

                sb.append(", ");

                sb.append("numberOfReplies=");

                sb.append(numberOfReplies);

                sb.append(", ");

                sb.append("lastContentCreationTime=");

                sb.append(lastContentCreationTime);

                sb.append(", ");

                sb.append("lastContentCreatorId=");

                sb.append(lastContentCreatorId);

                sb.append("pinned=");

                sb.append(pinned);

                return sb.toString();

            }

        }

        /**
         * An information object to flag a Space with a "show me how this community works" notice box
         */
        public static final class WelcomeBox implements Serializable {

            /**
             * Indicates whether the welcome box should still be visible or not
             */
            private Boolean displayWelcomeBox;

            /**
             * displayWelcomeBox starts as null, which getDisplayWelcomeBox reads as false.
             */
            public WelcomeBox() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;

                if (other == null || other.getClass() != this.getClass()) return false;

                final WelcomeBox that = (WelcomeBox) other;

                if (this.displayWelcomeBox != null ? !this.displayWelcomeBox.equals(that.displayWelcomeBox) : that.displayWelcomeBox != null)
                    return false;

                return true;

            }

            /**
             * Unboxes only a non-null value, so an unset flag means the box is not shown to
             * callers.
             */
            public boolean getDisplayWelcomeBox() {

                return (displayWelcomeBox == null) ? false : displayWelcomeBox.booleanValue();

            }

            @Override
            public int hashCode() {

                // With one field the hash takes three values: null gives 31, TRUE gives 31 + 1231
                // = 1262, and FALSE gives 31 + 1237 = 1268.
                int result = 31 + ((this.displayWelcomeBox != null) ? this.displayWelcomeBox.hashCode() : 0);

                return result;

            }

            public void setDisplayWelcomeBox(Boolean value) {

                displayWelcomeBox = value;

            }

            @Override
            public String toString() {

                StringBuilder sb = TextHelper.newBuilderString("WelcomeBox{displayWelcomeBox=");

                sb.append(displayWelcomeBox);

                return sb.toString();

            }

        }

        /**
         * Holds the wiki-page part of a SpaceItem; all eight fields take part in equals, hashCode
         * and toString.
         */
        public static final class WikiPageContent implements Serializable {

            private String subject;
            private int numberOfReplies;
            private long lastContentCreationTime;
            private String lastContentCreatorId;
            private Boolean pinned;
            /**
             * lockedByUserId and lockedSince are separate fields; nothing here keeps them
             * consistent, such as clearing one when the other is cleared.
             */
            private String lockedByUserId;
            private String wikiPageId;
            private long lockedSince;

            public WikiPageContent() {
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;

                if (other == null || other.getClass() != this.getClass()) return false;

                final WikiPageContent that = (WikiPageContent) other;

                if (this.subject != null ? !this.subject.equals(that.subject) : that.subject != null) return false;

                if (this.numberOfReplies != that.numberOfReplies) return false;

                if (this.lastContentCreationTime != that.lastContentCreationTime) return false;

                if (this.lastContentCreatorId != null ? !this.lastContentCreatorId.equals(that.lastContentCreatorId) : that.lastContentCreatorId != null)
                    return false;

                if (this.pinned != null ? !this.pinned.equals(that.pinned) : that.pinned != null) return false;

                if (this.lockedByUserId != null ? !this.lockedByUserId.equals(that.lockedByUserId) : that.lockedByUserId != null)
                    return false;

                if (this.wikiPageId != null ? !this.wikiPageId.equals(that.wikiPageId) : that.wikiPageId != null)
                    return false;

                // lockedSince is a primitive long, so an unset value is 0 and compares equal to an
                // explicit 0.
                if (this.lockedSince != that.lockedSince) return false;

                return true;

            }

            public long getLastContentCreationTime() {

                return lastContentCreationTime;

            }

            public String getLastContentCreatorId() {

                return lastContentCreatorId;

            }

            public String getLockedByUserId() {

                return lockedByUserId;

            }

            public long getLockedSince() {

                return lockedSince;

            }

            public int getNumberOfReplies() {

                return numberOfReplies;

            }

            public boolean getPinned() {

                return (pinned == null) ? false : pinned.booleanValue();

            }

            public String getSubject() {

                return subject;

            }

            public String getWikiPageId() {

                return wikiPageId;

            }

            @Override
            public int hashCode() {

                // Same scheme as equals, folding both longs by xoring their high and low halves.
                int result = 31 + ((this.subject != null) ? this.subject.hashCode() : 0);

                result = (31 * result) + this.numberOfReplies;

                result = (31 * result) + ((int) (this.lastContentCreationTime ^ (this.lastContentCreationTime >>> 32)));

                result = (31 * result) + ((this.lastContentCreatorId != null) ? this.lastContentCreatorId.hashCode() : 0);

                result = (31 * result) + ((this.pinned != null) ? this.pinned.hashCode() : 0);

                result = (31 * result) + ((this.lockedByUserId != null) ? this.lockedByUserId.hashCode() : 0);

                result = (31 * result) + ((this.wikiPageId != null) ? this.wikiPageId.hashCode() : 0);

                result = (31 * result) + ((int) (this.lockedSince ^ (this.lockedSince >>> 32)));

                return result;

            }

            public void setLastContentCreationTime(long value) {

                lastContentCreationTime = value;

            }

            public void setLastContentCreatorId(String value) {

                lastContentCreatorId = value;

            }

            public void setLockedByUserId(String value) {

                lockedByUserId = value;

            }

            public void setLockedSince(long value) {

                lockedSince = value;

            }

            public void setNumberOfReplies(int value) {

                numberOfReplies = value;

            }

            public void setPinned(Boolean value) {

                pinned = value;

            }

            public void setSubject(String value) {

                subject = value;

            }

            public void setWikiPageId(String value) {

                wikiPageId = value;

            }

            @Override
            public String toString() {

                StringBuilder sb = TextHelper.newBuilderString("WikiPageContent{subject=");

                sb.append(subject);

                sb.append(", ");

                sb.append("numberOfReplies=");

                sb.append(numberOfReplies);

                sb.append(", ");

                sb.append("lastContentCreationTime=");

                sb.append(lastContentCreationTime);

                sb.append(", ");

                sb.append("lastContentCreatorId=");

                sb.append(lastContentCreatorId);

                sb.append(", ");

                sb.append("pinned=");

                sb.append(pinned);

                sb.append(", ");

                sb.append("lockedByUserId=");

                sb.append(lockedByUserId);

                sb.append(", ");

                sb.append("wikiPageId=");

                sb.append(wikiPageId);

                sb.append("lockedSince=");

                sb.append(lockedSince);

                return sb.toString();

            }

        }

    }

    /**
     * A search request: a scope, an optional text and a time range. Unlike the other beans it has
     * no list or nested object fields.
     */
    public static final class SpacesSearchTerm implements Serializable {
        /**
         * Scope codes 1 to 7; code 0 or 8 decodes to null.
         */
        public enum SpacesScope {

            ALL(1),
            SPACES(2),
            TOPICBY(3),
            FILES(4),
            TAGS(5),
            LABEL(6),
            DATE(7);

            private int value;

            SpacesScope(int value) {
                this.value = value;
            }

            /**
             * There is no default branch; an unlisted code leaves the switch and reaches return
             * null.
             */
            public static SpacesScope fromValue(int value) {
                switch (value) {
                    case 1: return ALL;
                    case 2: return SPACES;
                    case 3: return TOPICBY;
                    case 4: return FILES;
                    case 5: return TAGS;
                    case 6: return LABEL;
                    case 7: return DATE;
                }
                return null;
            }

            public int getValue() {
                return this.value;
            }
        }

        /**
         * scope and searchTerm start as null, and startTime and endTime start as 0. No check ties
         * startTime to endTime.
         */
        private SpacesSearchTerm.SpacesScope scope;
        private String searchTerm;
        private long startTime;
        private long endTime;

        public SpacesSearchTerm.SpacesScope getScope() {
            return this.scope;
        }

        public void setScope(SpacesSearchTerm.SpacesScope scope) {
            this.scope = scope;
        }

        public String getSearchTerm() {
            return this.searchTerm;
        }

        public void setSearchTerm(String searchTerm) {
            this.searchTerm = searchTerm;
        }

        public long getStartTime() {
            return this.startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return this.endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public boolean equals(Object o) {
            if(this == o) {
                return true;
            } else if (o != null && SpacesSearchTerm.class == o.getClass()) {
                SpacesSearchTerm other = (SpacesSearchTerm)o;
                // Because ?: binds more loosely than &&, a scope mismatch returns false at once;
                // otherwise the result is the null-safe searchTerm check ANDed with both time
                // comparisons.
                return this.scope != other.scope ? false : (this.searchTerm != null?(!this.searchTerm.equals(other.searchTerm)?false:true) : other.searchTerm == null)
                        && this.startTime == other.startTime && this.endTime == other.endTime;
            } else {
                return false;
            }
        }

        public int hashCode() {
            // For example, with scope and searchTerm null and both times 0, the result runs 31,
            // 961, 29791 and then 923521.
            int result = 31 + (this.scope != null?this.scope.hashCode():0);
            result = result * 31 + (this.searchTerm != null?this.searchTerm.hashCode():0);
            // >>> binds more tightly than ^, so this equals startTime ^ (startTime >>> 32), the
            // same fold used in the other beans.
            result = result * 31 + (int)(this.startTime ^ this.startTime >>> 32);
            result = result * 31 + (int)(this.endTime ^ this.endTime >>> 32);
            return result;
        }

        public String toString() {
            // Starts from the builder TextHelper returns for the class label, then appends each
            // field under its name.
            StringBuilder b = TextHelper.newBuilderString("SpacesSearchTerm{scope=");
            b.append(this.scope);
            b.append(", searchTerm=").append(this.searchTerm);
            b.append(", startTime=").append(this.startTime);
            b.append("endTime=").append(this.endTime);
            return b.toString();
        }
    }
}
