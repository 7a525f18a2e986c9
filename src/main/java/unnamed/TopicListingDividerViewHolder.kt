package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.common.TimestampFormatterFactory
import com.torrovo.circuit.core.model.PagedListItemType

internal class TopicListingDividerViewHolder(
        private val viewBinding: SpaceSelectorItemBinding,
        private val clickListener: SpaceSelectorAdapter.SpaceSelectorListener,
        private val itemType: PagedListItemType,
        private val avatarLoader: AvatarLoader
) : RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * Resolved once per holder, using the divider style and this item view's context.
     */
    private val timestampFormatter = TimestampFormatterFactory.getFormatter(
            TimestampFormatterFactory.Type.TOPIC_LISTING_DIVIDER,
            itemView.context
    )
}
