/*
 * Presents an external attachment, one that points to storage elsewhere, as an UploadFile. The
 * constructor keeps the storage type and the preview and download locations, and copies the inner
 * attachment's URI, name, ids, size, MIME type and extension through the base class setters.
 * Because nothing is uploaded from the device, all three upload checks return true, and no image
 * preview is offered.
 */
package com.torrovo.circuit.adapters.attachments;

import com.torrovo.circuit.data.UploadFile;
import com.torrovo.circuit.data.UploadedItemType;

import net.mirivio.protobuf.conversation.ConversationItem;

/**
 * UploadFile used to display External attachments within the app. These attachments are
 * simply references to other locations, but will show info as they are retrieved as part
 * of the message.
 *
 * @see com.torrovo.circuit.data.UploadFile
 */
public class ExternalFile extends UploadFile {

    private ConversationItem.ExternalAttachment.Type mExternalStorage;
    private String mPreviewLocation;
    private String mDownloadLocation;



    /**
     * Only the type and the two locations are read from the wrapper itself; all other metadata
     * comes from the nested attachment.
     */
    public ExternalFile(ConversationItem.ExternalAttachment attachment) {
        mExternalStorage = attachment.getType();
        mPreviewLocation = attachment.getPreviewLocation();
        mDownloadLocation = attachment.getDownloadLocation();

        setFileUri(attachment.getAttachment().getUri());
        setFileName(attachment.getAttachment().getFileName());
        setFileId(attachment.getAttachment().getFileId());
        setItemId(attachment.getAttachment().getItemId());
        setSize(attachment.getAttachment().getSize());
        setMimeType(attachment.getAttachment().getMimeType());
        setExtension(attachment.getAttachment().getExt());
    }

    public String getDownloadLocation() {
        return mDownloadLocation;
    }

    public ConversationItem.ExternalAttachment.Type getExternalStorage() {
        return mExternalStorage;
    }

    @Override
    public UploadedItemType getItemType() {
        return UploadedItemType.EXTERNAL_ATTACHMENT;
    }

    public String getPreviewLocation() {
        return mPreviewLocation;
    }

    /**
     * Always false, whatever the preview location holds.
     */
    public boolean hasImagePreview() {
        return false;
    }

    @Override
    public boolean isFullyUploaded() {
        return true;
    }

    @Override
    public boolean isPreviewUploaded() {
        return true;
    }

    @Override
    public boolean isUploaded() {
        return true;
    }
}
