/*
 * Shows a content feed of file items, group headers and dividers in a RecyclerView, with the
 * layout for each row chosen by the item's type. Each item binds itself to its holder. The diff
 * callback compares items only within the same type: files match by file id and headers by group
 * date. Dividers never count as the same item, so a diff treats them as removed and reinserted.
 * Clicks and long clicks on a file row look up the item at the holder's current position and pass
 * it to the matching listener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.features.content.model.ContentFeedItem
import com.torrovo.circuit.features.content.model.ContentFeedItem.ContentFeedItemType
import com.torrovo.circuit.features.content.model.ContentType
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil
import android.widget.LinearLayout
import com.torrovo.circuit.R

/**
 * Casts to [T], failing with a message that names the expected and the actual type.
 */
private inline fun <reified T : Any> ContentFeedItem.castTo(): T =
    this as? T ?: throw ClassCastException(
        "Expected value type ${T::class.java.canonicalName}. Actual is ${javaClass.canonicalName}"
    )

class ContentFeedAdapter(
    internal val contentType: ContentType,
    internal val fileClickListener: (FileFeedItem) -> Unit,
    internal val showItemListener: (FileFeedItem) -> Unit
) : ListAdapter<ContentFeedItem, RecyclerView.ViewHolder>(diffCallback) {
    // The view type comes from the item's type, so onCreateViewHolder must handle every value that
    // type can give, or it throws.
    override fun getItemViewType(position: Int): Int = getItem(position).type.viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        getItem(position).bindViewHolder(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ContentFeedItemType.FILE_ITEM.viewType -> {
                val binding = ContentFileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                FileFeedItem.FileItemViewHolder(binding).apply {
                    itemView.setOnClickListener {
                        // The position is read at click time, so a holder moved by a diff still
                        // reports the right item; NO_POSITION during a pending layout gives null
                        // and the click is ignored.
                        findFileItem(this@ContentFeedAdapter, adapterPosition)?.let(fileClickListener)
                    }
                    itemView.setOnLongClickListener {
                        findFileItem(this@ContentFeedAdapter, adapterPosition)?.let(showItemListener)
                        // Returning true consumes the long click, so no plain click follows it.
                        true
                    }
                }
            }
            ContentFeedItemType.GROUP_HEADER.viewType -> {
                val binding = ContentGroupHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                ContentGroupHeaderItem.HeaderViewHolder(binding)
            }
            ContentFeedItemType.FILE_ITEM_DIVIDER.viewType -> {
                val binding = LinearLayoutHolder(LayoutInflater.from(parent.context).inflate(R.layout.content_file_item_divider, parent, false) as LinearLayout)
                FileDividerItem.ViewHolder(binding)
            }
            else -> throw IllegalStateException("Unhandled view type")
        }
    }

    public override fun getItem(position: Int): ContentFeedItem {
        // A bad position raises an IllegalStateException naming both positions; for example,
        // position 5 in a list of 3 reports last position 2.
        return super.getItem(position) ?:
        throw IllegalStateException("Incorrect item position $position, last position is ${itemCount - 1}")
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ContentFeedItem>() {
            override fun areContentsTheSame(oldItem: ContentFeedItem, newItem: ContentFeedItem): Boolean {
                if (oldItem.type != newItem.type) return false
                return when (oldItem.type) {
                    // Contents equality relies on the equals of the concrete item classes, and
                    // castTo throws if an item's class does not match its type.
                    ContentFeedItemType.FILE_ITEM -> oldItem.castTo<FileFeedItem>() == newItem.castTo<FileFeedItem>()
                    ContentFeedItemType.GROUP_HEADER ->
                        oldItem.castTo<ContentGroupHeaderItem>() == newItem.castTo<ContentGroupHeaderItem>()
                    // Dividers have no contents to compare, so any two count as equal.
                    ContentFeedItemType.FILE_ITEM_DIVIDER -> true
                }
            }

            override fun areItemsTheSame(oldItem: ContentFeedItem, newItem: ContentFeedItem): Boolean {
                if (oldItem.type != newItem.type) return false
                return when (oldItem.type) {
                    ContentFeedItemType.FILE_ITEM ->
                        oldItem.castTo<FileFeedItem>().fileId == newItem.castTo<FileFeedItem>().fileId
                    ContentFeedItemType.GROUP_HEADER ->
                        oldItem.castTo<ContentGroupHeaderItem>().groupDate ==
                            newItem.castTo<ContentGroupHeaderItem>().groupDate
                    ContentFeedItemType.FILE_ITEM_DIVIDER -> false
                }
            }
        }

        fun findFileItem(adapter: ContentFeedAdapter, position: Int): FileFeedItem? =
            if (position == RecyclerView.NO_POSITION) null else adapter.getItem(position).castTo<FileFeedItem>()
    }
}
