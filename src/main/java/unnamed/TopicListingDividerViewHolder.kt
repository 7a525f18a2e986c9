/*
 * Keeps a space selector item binding, click listener, item type and avatar loader for one
 * recycler row, and builds a divider timestamp formatter from the row view's context when
 * constructed.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.common.TimestampFormatterFactory
import com.torrovo.circuit.core.model.PagedListItemType

class TopicListingDividerViewHolder(
        val viewBinding: SpaceSelectorItemBinding,
        val clickListener: SpacesSelectorPagedAdapter.SpaceSelectorListener,
        val itemType: PagedListItemType,
        val avatarLoader: AvatarLoader
) : RecyclerView.ViewHolder(viewBinding.root) {

    val timestampFormatter = TimestampFormatterFactory.getFormatter(
            TimestampFormatterFactory.Type.TOPIC_LISTING_DIVIDER,
            itemView.context
    )
}
