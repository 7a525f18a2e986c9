/*
 * Holds the metadata of one shared file as a content feed item and binds it into a file row view
 * holder. isDownloading is the only mutable field, and only binding reads it, so a row must be
 * bound again after the flag changes to swap the icon and the progress indicator.
 */
package unnamed

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.features.content.model.ContentFeedItem

data class FileFeedItem(
    val spaceId: String?,
    val convId: String?,
    val topicId: String?,
    val itemId: String,
    val fileId: String,
    val fileName: String,
    val mimeType: String,
    val size: Long,
    val sizeString: String,
    val uri: String,
    val creationTime: Long,
    val creationTimeString: String,
    val creatorName: String,
    var isDownloading: Boolean = false
) : ContentFeedItem {

    @SuppressLint("SetTextI18n")
    override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
        // Any other holder type throws, with a message naming the expected class and describing
        // the actual holder.
        val fileItemViewHolder = holder as? FileItemViewHolder ?: throw ClassCastException("Expected value type ${FileItemViewHolder::class.java.name}. Actual is $holder")

        with (fileItemViewHolder.binding) {
            // The progress indicator takes the icon's place while downloading
            val downloadVisibility = if (isDownloading) View.INVISIBLE else View.VISIBLE
            // INVISIBLE rather than GONE keeps the icon's space in the layout while the progress
            // indicator shows.
            fileIcon.visibility = downloadVisibility
            downloadProgress.visibility = if (isDownloading) View.VISIBLE else View.GONE

            fileIcon.setImageResource(FileIconMapper.iconForMimeType(mimeType))
            fileTitle.text = fileName
            // The size text gets a trailing comma, e.g. "2 MB,".
            fileSize.text = "$sizeString,"
            fileCreationTime.text = creationTimeString
            fileCreatorName.text = creatorName
        }
    }

    override val type get() = ContentFeedItem.ContentFeedItemType.FILE_ITEM

    /** The topic a file shared in a space reply belongs to; null for a file of the topic itself or of a conversation. */
    val parentItemId: String? get() = topicId?.takeIf { it != itemId }

    /**
     * Lists every constructor property in declaration order under the ContentFileItem label.
     */
    override fun toString() =
        "ContentFileItem(spaceId=$spaceId, convId=$convId, topicId=$topicId, itemId=$itemId, fileId=$fileId, " +
                "fileName=$fileName, mimeType=$mimeType, size=$size, sizeString=$sizeString, uri=$uri, " +
                "creationTime=$creationTime, creationTimeString=$creationTimeString, creatorName=$creatorName, " +
                "isDownloading=$isDownloading)"

    /**
     * Wraps the generated row binding, whose root becomes the holder's item view.
     */
    class FileItemViewHolder(val binding: ContentFileItemBinding) : RecyclerView.ViewHolder(binding.root)
}
