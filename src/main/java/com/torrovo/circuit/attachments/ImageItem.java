/*
 * Models an image attachment with a full and a small URI, an extension and an optional nested
 * thumbnail, built from raw values, a FileItem or a protobuf attachment. transformAttachment
 * percent-encodes both URIs and converts a thumbnail attachment into another ImageItem by the same
 * method.
 */
package com.torrovo.circuit.attachments;

import android.net.Uri;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Objects;

import net.mirivio.protobuf.conversation.ConversationItem;

@Keep
public class ImageItem implements AttachmentItem, Serializable {
    /**
     * Extra characters Uri.encode leaves unescaped; '%' is among them, so already encoded
     * sequences such as %20 pass through unchanged.
     */
    public static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";

    private String mFileId;
    private String mUri;
    private String mSmallUri;
    private String mExt;
    private String mFileName;
    private String mMimeType;

    private ImageItem mThumbnail;

    public ImageItem(String fileId, String uri,  String smallUri, String fileName, String mimeType) {
        mFileId = fileId;
        mUri = uri;
        mSmallUri = smallUri;
        mFileName = fileName;
        mMimeType = mimeType;
    }

    public ImageItem(ConversationItem.Attachment attachment) {
        transformAttachment(attachment);
    }

    /**
     * Copies only the id, URI, name and MIME type, so the small URI, extension and thumbnail stay
     * null.
     */
    public ImageItem(FileItem item) {
        mFileId = item.getFileId();
        mUri = item.getUri();
        mFileName = item.getFileName();
        mMimeType = item.getMimeType();
    }

    public String getExt() {
        return mExt;
    }

    @Override
    public String getFileId() {
        return mFileId;
    }

    @Override
    public String getFileName() {
        return mFileName;
    }

    @Override
    public String getMimeType() {
        return mMimeType;
    }

    public String getSmallUri() {
        return mSmallUri;
    }

    public ImageItem getThumbnail() {
        return mThumbnail;
    }

    @Override
    public String getUri() {
        return mUri;
    }


    /**
     * True when a nested thumbnail exists or the two URIs differ. For example, an item built from
     * a FileItem has a null small URI, so it reports true whenever its URI is non-null.
     */
    public boolean hasThumbnail() {
        return (mThumbnail != null || !Objects.equals(mUri, mSmallUri));
    }

    @Override
    public void transformAttachment(ConversationItem.Attachment attachment) {
        mFileId = attachment.getFileId();
        // For example, "a b/c.png" becomes "a%20b/c.png": the space is escaped, while '/' and '.'
        // stay.
        mUri = Uri.encode(attachment.getUri(), ALLOWED_URI_CHARS);
        mSmallUri = Uri.encode(attachment.getSmallUri(), ALLOWED_URI_CHARS);
        mExt = attachment.getExt();
        mFileName = attachment.getFileName();
        mMimeType = attachment.getMimeType();

        final ConversationItem.Attachment thumbnail = attachment.getThumbnail();
        if (thumbnail != null) {
            mThumbnail = new ImageItem(thumbnail);
        }
    }


}
