package unnamed

/**
 * Receives the attachment container's actions. The image viewer and the download also get the
 * ThreadListItem involved; the video player gets only the item.
 */
interface ItemListener {

    /**
     * Opens the video player with the attachmentItem.
     *
     * @param attachmentItem The video to play.
     */
    fun showVideoPlayer(attachmentItem: ThreadAttachmentItem)

    /**
     * Opens the image viewer at the attachmentItem.
     *
     * @param attachmentItem The image to show first.
     * @param threadItem The thread whose images are shown.
     */
    fun showImageViewer(attachmentItem: ThreadAttachmentItem, threadItem: ThreadListItem)

    /**
     * Selects the attachmentItem and downloads its file.
     *
     * @param attachmentItem The attachment to download.
     * @param threadItem The thread it belongs to.
     */
    fun selectAndDownload(attachmentItem: ThreadAttachmentItem, threadItem: ThreadListItem)
}
