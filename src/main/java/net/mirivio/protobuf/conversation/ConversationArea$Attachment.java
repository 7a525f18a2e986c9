package net.mirivio.protobuf.conversation;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Attachment metadata information.
 */
public final class ConversationArea$Attachment implements Serializable {
    /**
     * Plain value object. Equality covers all five fields, including size.
     */
    private String fileId;
    private String fileName;
    private String mimeType;
    /**
     * A primitive long defaults to 0, so an unset size cannot be told apart from a zero-byte file.
     */
    private long size;
    private String itemId;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (ConversationArea$Attachment.class != other.getClass()) {
            return false;
        }
        final ConversationArea$Attachment that = (ConversationArea$Attachment) other;
        if (this.fileId != null ? !this.fileId.equals(that.fileId) : that.fileId != null) {
            return false;
        }
        if (this.fileName != null ? !this.fileName.equals(that.fileName) : that.fileName != null) {
            return false;
        }
        if (this.mimeType != null ? !this.mimeType.equals(that.mimeType) : that.mimeType != null) {
            return false;
        }
        // Size is compared as a primitive value.
        if (this.size != that.size) {
            return false;
        }
        if (this.itemId != null ? !this.itemId.equals(that.itemId) : that.itemId != null) {
            return false;
        }
        return true;
    }

    /**
     * Returns the ID of the attached file.
     */
    public String getFileId() {
        return this.fileId;
    }

    /**
     * Returns the name of the attached file.
     */
    public String getFileName() {
        return this.fileName;
    }

    /**
     * Returns the ID of the attachment's item.
     */
    public String getItemId() {
        return this.itemId;
    }

    /**
     * Returns the mime type of the attached file.
     */
    public String getMimeType() {
        return this.mimeType;
    }

    /**
     * Returns the size of the attached file.
     */
    public long getSize() {
        return this.size;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.fileId == null ? 0 : this.fileId.hashCode());
        result = 31 * result + (this.fileName == null ? 0 : this.fileName.hashCode());
        result = 31 * result + (this.mimeType == null ? 0 : this.mimeType.hashCode());
        // Folds the 64-bit size into 32 bits by XOR of its two halves, as Long.hashCode does. For
        // example, size 4294967297 (2^32 + 1) folds to 1 XOR 1 = 0.
        result = 31 * result + (int) (this.size ^ (this.size >>> 32));
        result = 31 * result + (this.itemId == null ? 0 : this.itemId.hashCode());
        return result;
    }

    /**
     * Sets the ID of the attached file.
     */
    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    /**
     * Sets the name of the attached file.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * Sets the ID of the attachment's item.
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Sets the mime type of the attached file.
     */
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * Sets the size of the attached file.
     */
    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public String toString() {
        StringBuilder sb = TextHelper.newBuilder("Attachment{fileId=");
        sb.append(this.fileId);
        sb.append(", fileName=");
        sb.append(this.fileName);
        sb.append(", mimeType=");
        sb.append(this.mimeType);
        sb.append(", size=");
        sb.append(this.size);
        sb.append("itemId=");
        sb.append(this.itemId);
        return sb.toString();
    }
}
