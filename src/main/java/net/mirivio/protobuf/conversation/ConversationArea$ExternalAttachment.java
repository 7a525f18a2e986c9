package net.mirivio.protobuf.conversation;

import java.io.Serializable;

import unnamed.TextHelper;

/**
 * Metadata of attachments coming from external sources.
 */
public final class ConversationArea$ExternalAttachment implements Serializable {
    /**
     * The nested attachment is compared with its own equals, so equality checks its fields as
     * well, not its identity.
     */
    private ConversationArea$Attachment attachment;
    private Type type;
    private String downloadLocation;
    private String previewLocation;
    private String shareLinkToken;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        if (ConversationArea$ExternalAttachment.class != other.getClass()) {
            return false;
        }
        final ConversationArea$ExternalAttachment that = (ConversationArea$ExternalAttachment) other;
        if (this.attachment != null ? !this.attachment.equals(that.attachment) : that.attachment != null) {
            return false;
        }
        // Enum identity test. Two null types count as equal.
        if (this.type != that.type) {
            return false;
        }
        if (this.downloadLocation != null ? !this.downloadLocation.equals(that.downloadLocation) : that.downloadLocation != null) {
            return false;
        }
        if (this.previewLocation != null ? !this.previewLocation.equals(that.previewLocation) : that.previewLocation != null) {
            return false;
        }
        if (this.shareLinkToken != null ? !this.shareLinkToken.equals(that.shareLinkToken) : that.shareLinkToken != null) {
            return false;
        }
        return true;
    }

    /**
     * Returns the attachment metadata.
     */
    public ConversationArea$Attachment getAttachment() {
        return this.attachment;
    }

    /**
     * Returns the URL to download the attachment file.
     */
    public String getDownloadLocation() {
        return this.downloadLocation;
    }

    /**
     * Returns the URL to preview the attachment file.
     */
    public String getPreviewLocation() {
        return this.previewLocation;
    }

    /**
     * Returns the share link token.
     */
    public String getShareLinkToken() {
        return this.shareLinkToken;
    }

    /**
     * Returns the type of the external attachment.
     */
    public Type getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.attachment == null ? 0 : this.attachment.hashCode());
        result = 31 * result + (this.type == null ? 0 : this.type.hashCode());
        result = 31 * result + (this.downloadLocation == null ? 0 : this.downloadLocation.hashCode());
        result = 31 * result + (this.previewLocation == null ? 0 : this.previewLocation.hashCode());
        result = 31 * result + (this.shareLinkToken == null ? 0 : this.shareLinkToken.hashCode());
        return result;
    }

    /**
     * Sets the attachment metadata.
     */
    public void setAttachment(ConversationArea$Attachment attachment) {
        this.attachment = attachment;
    }

    /**
     * Sets the URL to download the attachment file.
     */
    public void setDownloadLocation(String downloadLocation) {
        this.downloadLocation = downloadLocation;
    }

    /**
     * Sets the URL to preview the attachment file.
     */
    public void setPreviewLocation(String previewLocation) {
        this.previewLocation = previewLocation;
    }

    /**
     * Sets the share link token.
     */
    public void setShareLinkToken(String shareLinkToken) {
        this.shareLinkToken = shareLinkToken;
    }

    /**
     * Sets the type of the external attachment.
     */
    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public String toString() {
        StringBuilder sb = TextHelper.newBuilder("ExternalAttachment{attachment=");
        sb.append(this.attachment);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", downloadLocation=");
        sb.append(this.downloadLocation);
        sb.append(", previewLocation=");
        sb.append(this.previewLocation);
        sb.append("shareLinkToken=");
        sb.append(this.shareLinkToken);
        return sb.toString();
    }

    /**
     * Types of external attachments.
     */
    public enum Type {
        /**
         * Each wire value is given explicitly and does not depend on declaration order. BOX has
         * ordinal 0 but value 1. A new constant needs a matching case in fromValue.
         */
        BOX(1),
        OPEN_XCHANGE(2),
        GOOGLE_DRIVE(3),
        SYNCPLICITY(4),
        ONE_DRIVE(5),
        MS_SHAREPOINT(6);
        private int value;

        private Type(int value) {
            this.value = value;
        }

        /**
         * Returns null for any value outside 1 to 6, including 0 and negatives, so callers must
         * check for null.
         */
        public static Type fromValue(int value) {
            switch (value) {
                case 1 :
                    return Type.BOX;

                case 2 :
                    return Type.OPEN_XCHANGE;

                case 3 :
                    return Type.GOOGLE_DRIVE;

                case 4 :
                    return Type.SYNCPLICITY;

                case 5 :
                    return Type.ONE_DRIVE;

                case 6 :
                    return Type.MS_SHAREPOINT;

                default :
                    return null;
            }
        }

        public int getValue() {
            return this.value;
        }
    }
}
