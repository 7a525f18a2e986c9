package net.mirivio.protobuf.space;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Mutable Serializable value holder. equals and hashCode cover every field, so changing any field
 * while the instance sits in a hash-based collection makes it unfindable there. thumbnail is
 * another Attachment and is compared, hashed and printed recursively, so an attachment must never
 * be reachable from its own thumbnail chain.
 */
public final class Spaces$Attachment implements Serializable {
    private long creationTime;
    private String creatorId;
    private String deleteUrl;
    private String fileId;
    private String fileName;
    private String fileNameTruncated;
    private Boolean inlineUsage;
    private Boolean isImage;
    private Boolean isOld;
    private String itemId;
    private String layout;
    private String mimeType;
    private long modificationTime;
    private long size;
    private String sizeStr;
    private long smallSize;
    private String smallSizeStr;
    private String smallUri;
    private String spaceId;
    private Spaces$Attachment thumbnail;
    private String thumbnailId;
    private String topicId;
    private String uri;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An exact class match is required, so null and any other type are unequal.
        if (!(obj == null || Spaces$Attachment.class != obj.getClass())) {
            Spaces$Attachment attachment = (Spaces$Attachment) obj;
            // Each reference field uses the same pattern: two nulls are equal, and a null never
            // equals a non-null.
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
            // Primitive longs are compared by value, so an unset size (0) equals an explicit 0.
            if (this.size != attachment.size) {
                return false;
            }
            if (this.layout == null ? attachment.layout != null : !this.layout.equals(attachment.layout)) {
                return false;
            }
            // Boolean fields are compared as objects: null and FALSE are unequal here, even though
            // getInlineUsage returns false for both.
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
            // This recurses into the nested Attachment and ends only where a thumbnail is null.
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
     * Unset (null) reads as false, so this getter cannot tell unset from an explicit false,
     * although equals and hashCode can.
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

    public Spaces$Attachment getThumbnail() {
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
        // This must use exactly the fields equals compares, or equal objects could hash
        // differently. The order of fields changes the value, not correctness.
        int result = 1;
        result = 31 * result + (this.fileId != null ? this.fileId.hashCode() : 0);
        result = 31 * result + (this.thumbnailId != null ? this.thumbnailId.hashCode() : 0);
        result = 31 * result + (this.spaceId != null ? this.spaceId.hashCode() : 0);
        result = 31 * result + (this.itemId != null ? this.itemId.hashCode() : 0);
        result = 31 * result + (this.fileName != null ? this.fileName.hashCode() : 0);
        result = 31 * result + (this.mimeType != null ? this.mimeType.hashCode() : 0);
        // A long is folded to an int by XOR of its high and low halves. Example: size 4294967297
        // (high 1, low 1) gives 0, the same as size 0.
        result = 31 * result + ((int) (this.size ^ (this.size >>> 32)));
        result = 31 * result + (this.layout != null ? this.layout.hashCode() : 0);
        // A non-null Boolean hashes to a fixed non-zero value and null hashes to 0, so null and
        // FALSE stay distinct, matching equals.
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
        // The nested thumbnail is hashed recursively, with the same cycle limit as equals.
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
     * null is accepted and kept distinct from FALSE for equality.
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

    /**
     * The thumbnail is stored as given, with no cycle check. Passing this instance or one of its
     * ancestors makes equals, hashCode and toString recurse without end.
     */
    public void setThumbnail(Spaces$Attachment thumbnail) {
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
        // Fields are printed in the same order as equals, and the thumbnail is rendered through
        // its own toString, nested inside this one.
        return TextHelper.newBuilderString("Attachment{fileId=").append(this.fileId).append(", thumbnailId=").append(this.thumbnailId).append(", spaceId=").append(this.spaceId).append(", itemId=").append(this.itemId).append(", fileName=").append(this.fileName).append(", mimeType=").append(this.mimeType).append(", size=").append(this.size).append(", layout=").append(this.layout).append(", inlineUsage=").append(this.inlineUsage).append(", creationTime=").append(this.creationTime).append(", modificationTime=").append(this.modificationTime).append(", creatorId=").append(this.creatorId).append(", topicId=").append(this.topicId).append(", deleteUrl=").append(this.deleteUrl).append(", fileNameTruncated=").append(this.fileNameTruncated).append(", isImage=").append(this.isImage).append(", isOld=").append(this.isOld).append(", sizeStr=").append(this.sizeStr).append(", smallSize=").append(this.smallSize).append(", smallSizeStr=").append(this.smallSizeStr).append(", smallUri=").append(this.smallUri).append(", uri=").append(this.uri).append(", thumbnail=").append(this.thumbnail).toString();
    }
}
