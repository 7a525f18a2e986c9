/*
 * Lists pinned topics, binding each row's title and formatted pin time. Taps go to the listener
 * through PinnedTopicClick, with id 0 for selecting the row and id 1 for the unpin button.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PinnedTopicAdapter(private val listener: PinnedTopicListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface PinnedTopicListener {
        fun onTopicSelected(topicId: String)
        fun onTopicRemoved(topic: PinnedTopic)
    }

    /**
     * Read when each view holder is created, so changing it affects only holders created
     * afterward.
     */
    var removable: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.pinned_topic_item, parent, false)
        return PinnedTopicViewHolder(view, removable)
    }

    /**
     * getItemCount and binding read this list directly, so a caller that changes it must also
     * notify the adapter for the change to appear.
     */
    val items: MutableList<PinnedTopic> = mutableListOf()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PinnedTopicViewHolder
        val topic = items[position]

        viewHolder.topicTitleView.text = topic.title
        viewHolder.topicTimeView.text = viewHolder.timestampFormatter.format(topic.pinnedTime)

        // Set item click listener
        viewHolder.pinnedItemView.setOnClickListener(PinnedTopicClick(0, listener, topic))

        // When isPinned is false, the unpin button is hidden and gets no click listener.
        if (viewHolder.isPinned) {
            viewHolder.unpinButtonView.setOnClickListener(PinnedTopicClick(1, listener, topic))
        } else {
            viewHolder.unpinButtonView.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = items.size
}
