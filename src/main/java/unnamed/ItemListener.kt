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
    fun onItemRemoved(attachmentItem: AttachmentItem2)

    /**
     * Called when the attachmentItem has been updated.
     *
     * @param attachmentItem The attachmentItem that has been updated.
     * @param newAttachment The updated attachment.
     */
    fun onItemUpdated(attachmentItem: AttachmentItem2, newAttachment: ThreadListItem)

    /**
     * Called when the attachmentItem has been added.
     *
     * @param attachmentItem The attachmentItem that has been added.
     * @param attachment The added attachment.
     */
    fun onItemAdded(attachmentItem: AttachmentItem2, attachment: ThreadListItem)
}
