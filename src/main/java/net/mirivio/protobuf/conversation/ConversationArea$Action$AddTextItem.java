package net.mirivio.protobuf.conversation;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import net.mirivio.protobuf.cpaas.FormMetaData;

import unnamed.TextHelper;

/**
 * Mutable holder with twelve fields, all set through setters. equals, hashCode and toString each
 * cover every field, so a new field has to be added to all three, or equal objects could hash
 * differently.
 */
public final class ConversationArea$Action$AddTextItem implements Serializable
{
    private String convId;
    private String parentId;
    private ConversationItem.TextItem.ContentType contentType;
    private String subject;
    private String content;
    /**
     * The list fields start as the shared immutable Collections.emptyList(). Calling add on a
     * fresh instance's getter result throws UnsupportedOperationException, so pass a new list
     * through the setter instead. A setter may also store null, and equals and hashCode accept
     * that.
     */
    private List<ConversationArea$Attachment> attachmentMetaData = Collections.emptyList();
    private List<ConversationArea$ExternalAttachment> externalAttachmentMetaData = Collections.emptyList();
    private ConversationArea$Preview preview;
    private List<String> mentionedUsers = Collections.emptyList();
    private FormMetaData formMetaData;
    private List<ConversationArea$Conceptboard> conceptboards = Collections.emptyList();
    private List<ConversationArea$Action$SharedItem> sharedItems = Collections.emptyList();
    public ConversationArea$Action$AddTextItem()
    {
        super();
    }
    @Override
    public boolean equals(Object object)
    {
        // The same reference returns true at once. Otherwise the classes must match exactly, so
        // null or any other type gives false.
        boolean result = this == object;
        if (! result && null != object)
        {
            if (ConversationArea$Action$AddTextItem.class == object.getClass())
            {
                final ConversationArea$Action$AddTextItem other = ((ConversationArea$Action$AddTextItem)object);
                // Strings and lists use equals, and null matches only null. Lists compare element
                // by element in order, so the same attachments in another order make two instances
                // unequal. contentType is compared by reference with ==.
                result = (null != this.convId ? this.convId.equals(other.convId) : null == other.convId)
                         && (null != this.parentId ? this.parentId.equals(other.parentId) : null == other.parentId)
                         && (this.contentType == other.contentType)
                         && (null != this.subject ? this.subject.equals(other.subject) : null == other.subject)
                         && (null != this.content ? this.content.equals(other.content) : null == other.content)
                         && (null != this.attachmentMetaData ? this.attachmentMetaData.equals(other.attachmentMetaData) : null == other.attachmentMetaData)
                         && (null != this.externalAttachmentMetaData ? this.externalAttachmentMetaData.equals(other.externalAttachmentMetaData) : null == other.externalAttachmentMetaData)
                         && (null != this.preview ? this.preview.equals(other.preview) : null == other.preview)
                         && (null != this.mentionedUsers ? this.mentionedUsers.equals(other.mentionedUsers) : null == other.mentionedUsers)
                         && (null != this.formMetaData ? this.formMetaData.equals(other.formMetaData) : null == other.formMetaData)
                         && (null != this.conceptboards ? this.conceptboards.equals(other.conceptboards) : null == other.conceptboards)
                         && (null != this.sharedItems ? this.sharedItems.equals(other.sharedItems) : null == other.sharedItems);
            }
        }
        return result;
    }
    public List<ConversationArea$Attachment> getAttachmentMetaData()
    {
        return this.attachmentMetaData;
    }
    public List<ConversationArea$Conceptboard> getConceptboards()
    {
        return this.conceptboards;
    }
    public String getContent()
    {
        return this.content;
    }
    public ConversationItem.TextItem.ContentType getContentType()
    {
        return this.contentType;
    }
    public String getConvId()
    {
        return this.convId;
    }
    public List<ConversationArea$ExternalAttachment> getExternalAttachmentMetaData()
    {
        return this.externalAttachmentMetaData;
    }
    public FormMetaData getFormMetaData()
    {
        return this.formMetaData;
    }
    public List<String> getMentionedUsers()
    {
        return this.mentionedUsers;
    }
    public String getParentId()
    {
        return this.parentId;
    }
    public ConversationArea$Preview getPreview()
    {
        return this.preview;
    }
    public List<ConversationArea$Action$SharedItem> getSharedItems()
    {
        return this.sharedItems;
    }
    public String getSubject()
    {
        return this.subject;
    }
    @Override
    public int hashCode()
    {
        // Folds the fields in the same order as equals, with multiplier 31 and null counting as 0.
        // Int overflow wraps silently, which is harmless for a hash. An empty list still adds 1,
        // because List.hashCode of an empty list is 1, so a fresh instance does not hash the same
        // as one whose lists were set to null.
        return 31
                   * (31
                          * (31
                                 * (31
                                        * (31
                                               * (31
                                                      * (31
                                                             * (31
                                                                    * (31
                                                                           * (31
                                                                                  * (31
                                                                                         * (31 + (null != this.convId ? this.convId.hashCode() : 0))
                                                                                         + (null != this.parentId ? this.parentId.hashCode() : 0))
                                                                                  + (null != this.contentType ? this.contentType.hashCode() : 0))
                                                                           + (null != this.subject ? this.subject.hashCode() : 0))
                                                                    + (null != this.content ? this.content.hashCode() : 0))
                                                             + (null != this.attachmentMetaData ? this.attachmentMetaData.hashCode() : 0))
                                                      + (null != this.externalAttachmentMetaData ? this.externalAttachmentMetaData.hashCode() : 0))
                                               + (null != this.preview ? this.preview.hashCode() : 0))
                                        + (null != this.mentionedUsers ? this.mentionedUsers.hashCode() : 0))
                                 + (null != this.formMetaData ? this.formMetaData.hashCode() : 0))
                          + (null != this.conceptboards ? this.conceptboards.hashCode() : 0))
                   + (null != this.sharedItems ? this.sharedItems.hashCode() : 0);
    }
    /**
     * Stores the caller's list reference without copying, as every list setter here does. Later
     * changes to that list show up in this object's equals and hashCode, so don't change it while
     * the object is a key in a hash-based collection.
     */
    public void setAttachmentMetaData(List<ConversationArea$Attachment> attachmentMetaData)
    {
        this.attachmentMetaData = attachmentMetaData;
    }
    public void setConceptboards(List<ConversationArea$Conceptboard> conceptboards)
    {
        this.conceptboards = conceptboards;
    }
    public void setContent(String content)
    {
        this.content = content;
    }
    public void setContentType(ConversationItem.TextItem.ContentType contentType)
    {
        this.contentType = contentType;
    }
    public void setConvId(String convId)
    {
        this.convId = convId;
    }
    public void setExternalAttachmentMetaData(List<ConversationArea$ExternalAttachment> externalAttachmentMetaData)
    {
        this.externalAttachmentMetaData = externalAttachmentMetaData;
    }
    public void setFormMetaData(FormMetaData formMetaData)
    {
        this.formMetaData = formMetaData;
    }
    public void setMentionedUsers(List<String> mentionedUsers)
    {
        this.mentionedUsers = mentionedUsers;
    }
    public void setParentId(String parentId)
    {
        this.parentId = parentId;
    }
    public void setPreview(ConversationArea$Preview preview)
    {
        this.preview = preview;
    }
    public void setSharedItems(List<ConversationArea$Action$SharedItem> sharedItems)
    {
        this.sharedItems = sharedItems;
    }
    public void setSubject(String subject)
    {
        this.subject = subject;
    }
    @Override
    public String toString()
    {
        // Lists print through their own toString and content is appended in full, so long texts or
        // many attachments give a long string.
        return TextHelper.newBuilderString("AddTextItem{convId=").append(this.convId).append(", parentId=").append(this.parentId).append(", contentType=").append(this.contentType).append(", subject=").append(this.subject).append(", content=").append(this.content).append(", attachmentMetaData=").append(this.attachmentMetaData).append(", externalAttachmentMetaData=").append(this.externalAttachmentMetaData).append(", preview=").append(this.preview).append(", mentionedUsers=").append(this.mentionedUsers).append(", formMetaData=").append(this.formMetaData).append(", conceptboards=").append(this.conceptboards).append("sharedItems=").append(this.sharedItems).toString();
    }
}
