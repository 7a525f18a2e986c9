package unnamed

/**
 * define count of different attachment media
 */
data class AttachmentCount(
        val fileCount: Int = 0,
        val imageCount: Int = 0,
        val audioCount: Int = 0,
        val videoCount: Int = 0
)
