package unnamed

/**
 * Receives attachment item changes. Added and updated items also pass the ThreadListItem involved.
 * Removal passes only the item.
 */
interface ItemListener {

    /**
     * Called when the attachmentItem has been removed.
     *
     * @param attachmentItem The attachmentItem that has been removed.
     */
    fun showVideoPlayer(attachmentItem: ThreadAttachmentItem)

    /**
     * Called when the attachmentItem has been updated.
     *
     * @param attachmentItem The attachmentItem that has been updated.
     * @param newAttachment The updated attachment.
     */
    fun showImageViewer(attachmentItem: ThreadAttachmentItem, newAttachment: ThreadListItem)

    /**
     * Called when the attachmentItem has been added.
     *
     * @param attachmentItem The attachmentItem that has been added.
     * @param attachment The added attachment.
     */
    fun selectAndDownload(attachmentItem: ThreadAttachmentItem, attachment: ThreadListItem)
}
