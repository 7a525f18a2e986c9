/*
 * Models a file attachment built from raw values or from a protobuf attachment, which may be
 * wrapped as external. transformAttachment copies the fields and picks an icon resource. An item
 * counts as external exactly when its storage type is set.
 */
package com.torrovo.circuit.attachments;

import net.mirivio.protobuf.conversation.ConversationItem;

import unnamed.FileIconMapper;

public class FileItem  implements AttachmentItem {

    private String mFileId;
    private String mFileName;
    private String mMimeType;
    private String mUri;

    /**
     * Set only by transformAttachment; the four-argument constructor leaves the size string null
     * and the size 0.
     */
    private String mSizeStr;
    private long mSize;

    private ConversationItem.ExternalAttachment.Type mExternalStorage;

    /**
     * Drawable resource id from FileIconMapper; 0 until transformAttachment runs.
     */
    private int mImageResource;

    public FileItem(String fileId, String fileName, String mimeType, String uri) {
        mFileId = fileId;
        mFileName = fileName;
        mMimeType = mimeType;
        mUri = uri;
    }

    public FileItem(ConversationItem.Attachment attachment) {
        transformAttachment(attachment);
    }

    public FileItem(ConversationItem.ExternalAttachment attachment) {
        // The type must be set before transformAttachment runs, because isExternal decides there
        // whether the icon comes from the extension or from the MIME type.
        mExternalStorage = attachment.getType();
        transformAttachment(attachment.getAttachment());
    }

    public ConversationItem.ExternalAttachment.Type getExternalStorage() {
        return mExternalStorage;
    }

    @Override
    public String getFileId() {
        return mFileId;
    }

    @Override
    public String getFileName() {
        return mFileName;
    }

    public int getImageResource() {
        return mImageResource;
    }

    @Override
    public String getMimeType() {
        return mMimeType;
    }

    public long getSize() {
        return mSize;
    }

    public String getSizeStr() {
        return mSizeStr;
    }

    @Override
    public String getUri() {
        return mUri;
    }

    public boolean isExternal() {
        return mExternalStorage != null;
    }

    @Override
    public void transformAttachment(ConversationItem.Attachment attachment) {
        mFileId = attachment.getFileId();
        mSizeStr = attachment.getSizeStr();
        mMimeType = attachment.getMimeType();
        mUri = attachment.getUri();
        mFileName = attachment.getFileName();
        mSize = attachment.getSize();

        // External files are matched by their extension, all others by their MIME type.
        if (isExternal()) {
            mImageResource = FileIconMapper.INSTANCE.iconForExtension(attachment.getExt());
        } else {
            mImageResource = FileIconMapper.INSTANCE.iconForMimeType(mMimeType);
        }
    }
}
