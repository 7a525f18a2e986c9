package net.mirivio.protobuf.conversation;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.mirivio.protobuf.cpaas.FormMetaData;

import unnamed.TextHelper;

/**
 * Mutable holder for one text-item update. Setters store the caller's list or object as given, so
 * later changes the caller makes to it show through here. equals and hashCode read every field, so
 * changing an instance that sits in a hash set or map breaks its lookup.
 */
public final class ConversationArea$Action$UpdateTextItem implements Serializable {
    private Boolean clustered;
    private String content;
    private ConversationItem.TextItem.ContentType contentType;
    private String convId;
    private FormMetaData formMetaData;
    private String itemId;
    private ConversationArea$Preview preview;
    private String subject;
    private List<ConversationArea$Attachment> attachmentMetaData;
    private List<ConversationArea$ExternalAttachment> externalAttachmentMetaData;
    private List<String> mentionedUsers;
    private List<ConversationArea$Conceptboard> conceptboards;
    private List<ConversationArea$Action$SharedItem> sharedItems;

    {
        // Every list starts as the shared immutable empty list, so the getters never return null
        // until a setter stores null. Adding to a returned list before any setter call throws
        // UnsupportedOperationException.
        attachmentMetaData = Collections.emptyList();
        externalAttachmentMetaData = Collections.emptyList();
        mentionedUsers = Collections.emptyList();
        conceptboards = Collections.emptyList();
        sharedItems = Collections.emptyList();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        // An exact class match keeps equals symmetric. Because the class is final, this accepts
        // the same objects an instanceof check would.
        if (ConversationArea$Action$UpdateTextItem.class != other.getClass()) {
            return false;
        }
        final ConversationArea$Action$UpdateTextItem that = (ConversationArea$Action$UpdateTextItem) other;
        if (this.itemId != null ? !this.itemId.equals(that.itemId) : that.itemId != null) {
            return false;
        }
        // Enum constants are singletons, so identity is the correct test. Two null types count as
        // equal.
        if (this.contentType != that.contentType) {
            return false;
        }
        if (this.subject != null ? !this.subject.equals(that.subject) : that.subject != null) {
            return false;
        }
        if (this.content != null ? !this.content.equals(that.content) : that.content != null) {
            return false;
        }
        // List equality is element by element and depends on order. Any two empty lists are equal,
        // but a null list never equals an empty one.
        if (this.attachmentMetaData != null ? !this.attachmentMetaData.equals(that.attachmentMetaData) : that.attachmentMetaData != null) {
            return false;
        }
        if (this.preview != null ? !this.preview.equals(that.preview) : that.preview != null) {
            return false;
        }
        // A null flag and Boolean.FALSE are unequal here, even though getClustered reports false
        // for both.
        if (this.clustered != null ? !this.clustered.equals(that.clustered) : that.clustered != null) {
            return false;
        }
        if (this.externalAttachmentMetaData != null ? !this.externalAttachmentMetaData.equals(that.externalAttachmentMetaData) : that.externalAttachmentMetaData != null) {
            return false;
        }
        if (this.mentionedUsers != null ? !this.mentionedUsers.equals(that.mentionedUsers) : that.mentionedUsers != null) {
            return false;
        }
        if (this.formMetaData != null ? !this.formMetaData.equals(that.formMetaData) : that.formMetaData != null) {
            return false;
        }
        if (this.conceptboards != null ? !this.conceptboards.equals(that.conceptboards) : that.conceptboards != null) {
            return false;
        }
        if (this.sharedItems != null ? !this.sharedItems.equals(that.sharedItems) : that.sharedItems != null) {
            return false;
        }
        if (this.convId != null ? !this.convId.equals(that.convId) : that.convId != null) {
            return false;
        }
        return true;
    }

    /**
     * Returns the attachment metadata information.
     */
    public List<ConversationArea$Attachment> getAttachmentMetaData() {
        return this.attachmentMetaData;
    }

    /**
     * Returns false when clustered is unset.
     */
    public boolean getClustered() {
        return this.clustered == null ? false : this.clustered.booleanValue();
    }

    /**
     * Returns the conceptboards of the item.
     */
    public List<ConversationArea$Conceptboard> getConceptboards() {
        return this.conceptboards;
    }

    /**
     * Returns the text content.
     */
    public String getContent() {
        return this.content;
    }

    /**
     * Returns the type of the content.
     */
    public ConversationItem.TextItem.ContentType getContentType() {
        return this.contentType;
    }

    /**
     * Returns the ID of the conversation.
     */
    public String getConvId() {
        return this.convId;
    }

    /**
     * Returns the metadata of attachments coming from external sources.
     */
    public List<ConversationArea$ExternalAttachment> getExternalAttachmentMetaData() {
        return this.externalAttachmentMetaData;
    }

    /**
     * Returns the form metadata.
     */
    public FormMetaData getFormMetaData() {
        return this.formMetaData;
    }

    /**
     * Returns the item ID to be updated.
     */
    public String getItemId() {
        return this.itemId;
    }

    /**
     * List of user IDs mentioned in the text.
     */
    public List<String> getMentionedUsers() {
        return this.mentionedUsers;
    }

    /**
     * Returns the preview information: url, title, description, image, type, etc.
     */
    public ConversationArea$Preview getPreview() {
        return this.preview;
    }

    /**
     * Returns a list of the shared items.
     */
    public List<ConversationArea$Action$SharedItem> getSharedItems() {
        return this.sharedItems;
    }

    /**
     * Returns the subject of the content.
     */
    public String getSubject() {
        return this.subject;
    }

    @Override
    public int hashCode() {
        // This must mix exactly the fields equals compares, or equal objects could hash apart. A
        // null field adds 0, and order matters. For example, an itemId of "a" gives 31 * 1 + 97 =
        // 128 after the first step.
        int result = 1;
        result = 31 * result + (this.itemId == null ? 0 : this.itemId.hashCode());
        result = 31 * result + (this.contentType == null ? 0 : this.contentType.hashCode());
        result = 31 * result + (this.subject == null ? 0 : this.subject.hashCode());
        result = 31 * result + (this.content == null ? 0 : this.content.hashCode());
        result = 31 * result + (this.attachmentMetaData == null ? 0 : this.attachmentMetaData.hashCode());
        result = 31 * result + (this.preview == null ? 0 : this.preview.hashCode());
        // Boolean hashes to 1231 for true and 1237 for false. Null adds 0, so an unset flag and
        // false hash differently, which matches equals.
        result = 31 * result + (this.clustered == null ? 0 : this.clustered.hashCode());
        result = 31 * result + (this.externalAttachmentMetaData == null ? 0 : this.externalAttachmentMetaData.hashCode());
        result = 31 * result + (this.mentionedUsers == null ? 0 : this.mentionedUsers.hashCode());
        result = 31 * result + (this.formMetaData == null ? 0 : this.formMetaData.hashCode());
        result = 31 * result + (this.conceptboards == null ? 0 : this.conceptboards.hashCode());
        result = 31 * result + (this.sharedItems == null ? 0 : this.sharedItems.hashCode());
        result = 31 * result + (this.convId == null ? 0 : this.convId.hashCode());
        return result;
    }

    /**
     * Sets the attachment metadata information.
     */
    public void setAttachmentMetaData(List<ConversationArea$Attachment> attachmentMetaData) {
        // A null here is returned as is by the getter. equals and hashCode then treat it as
        // different from an empty list.
        this.attachmentMetaData = attachmentMetaData;
    }

    /**
     * Passing null returns the flag to unset.
     */
    public void setClustered(Boolean clustered) {
        this.clustered = clustered;
    }

    /**
     * Sets the conceptboards of the item.
     */
    public void setConceptboards(List<ConversationArea$Conceptboard> conceptboards) {
        this.conceptboards = conceptboards;
    }

    /**
     * Sets the text content.
     */
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Sets the type of the content.
     */
    public void setContentType(ConversationItem.TextItem.ContentType contentType) {
        this.contentType = contentType;
    }

    /**
     * Sets the ID of the conversation.
     */
    public void setConvId(String convId) {
        this.convId = convId;
    }

    /**
     * Sets the metadata of attachments coming from external sources.
     */
    public void setExternalAttachmentMetaData(List<ConversationArea$ExternalAttachment> externalAttachmentMetaData) {
        this.externalAttachmentMetaData = externalAttachmentMetaData;
    }

    /**
     * Sets the form metadata.
     */
    public void setFormMetaData(FormMetaData formMetaData) {
        this.formMetaData = formMetaData;
    }

    /**
     * Sets the item ID to be updated.
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * List of user IDs mentioned in the text.
     */
    public void setMentionedUsers(List<String> mentionedUsers) {
        this.mentionedUsers = mentionedUsers;
    }

    /**
     * Sets the preview information: url, title, description, image, type, etc.
     */
    public void setPreview(ConversationArea$Preview preview) {
        this.preview = preview;
    }

    /**
     * Sets the shared items.
     */
    public void setSharedItems(List<ConversationArea$Action$SharedItem> sharedItems) {
        this.sharedItems = sharedItems;
    }

    /**
     * Sets the subject of the content.
     */
    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public String toString() {
        // Every field is printed in full, including content and the mentioned user IDs.
        StringBuilder sb = TextHelper.newBuilder("UpdateTextItem{itemId=");
        sb.append(this.itemId);
        sb.append(", contentType=");
        sb.append(this.contentType);
        sb.append(", subject=");
        sb.append(this.subject);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", attachmentMetaData=");
        sb.append(this.attachmentMetaData);
        sb.append(", preview=");
        sb.append(this.preview);
        sb.append(", clustered=");
        sb.append(this.clustered);
        sb.append(", externalAttachmentMetaData=");
        sb.append(this.externalAttachmentMetaData);
        sb.append(", mentionedUsers=");
        sb.append(this.mentionedUsers);
        sb.append(", formMetaData=");
        sb.append(this.formMetaData);
        sb.append(", conceptboards=");
        sb.append(this.conceptboards);
        sb.append(", sharedItems=");
        sb.append(this.sharedItems);
        sb.append("convId=");
        sb.append(this.convId);
        return sb.toString();
    }
}
