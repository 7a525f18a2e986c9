/*
 * A content-feed entry of type FILE_ITEM_DIVIDER that holds no data, so binding its view holder
 * does nothing.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.features.content.model.ContentFeedItem

class FileDividerItem : ContentFeedItem {
	override val type: ContentFeedItem.ContentFeedItemType
		get() = ContentFeedItem.ContentFeedItemType.FILE_ITEM_DIVIDER

	override fun bindViewHolder(holder: RecyclerView.ViewHolder) {
		// no-op
	}

	class ViewHolder(viewBinding: LinearLayoutHolder) : RecyclerView.ViewHolder(viewBinding.root)
}
