/*
 * View holder for a space selector row. It keeps an avatar loader and builds one timestamp
 * formatter per holder, of the topic listing divider type, from the item view's context.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.common.TimestampFormatterFactory

class SpaceSelectorItemViewHolder(val binding: SpaceSelectorItemBinding, val avatarLoader: AvatarLoader) :
    RecyclerView.ViewHolder(binding.rootView) {

    val timestampFormatter: TimeFormatter

    init {
        val type = TimestampFormatterFactory.Type.TOPIC_LISTING_DIVIDER
        val context = itemView.context
        timestampFormatter = TimestampFormatterFactory.getFormatter(type, context)
    }
}
