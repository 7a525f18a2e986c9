/*
 * Holds the views of one topic row: the title, time, unpin button and item view, each resolved by
 * id through bindView. The isPinned flag is fixed when the holder is created.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.common.TimestampFormatterFactory

class PinnedTopicViewHolder(itemView: View, val isPinned: Boolean) : RecyclerView.ViewHolder(itemView) {

    val topicTitleView: TextView by bindView(ViewIds.pinnedTopicTitle)
    val topicTimeView: TextView by bindView(ViewIds.pinnedTopicTime)
    val unpinButtonView: ImageView by bindView(ViewIds.unpinTopic)
    val pinnedItemView: View by bindView(ViewIds.pinnedItem)
    /**
     * Each holder builds its own topic-listing-divider timestamp formatter from the item view's
     * context at construction.
     */
    val timestampFormatter: TimeFormatter = TimestampFormatterFactory.getFormatter(TimestampFormatterFactory.Type.TOPIC_LISTING_DIVIDER, itemView.context)
}
