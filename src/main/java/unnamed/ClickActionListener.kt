/*
 * Forwards every click on the view to the listener as a topic click for the held item.
 */
package unnamed

import android.view.View

class ClickActionListener(
        private val item: TopicListingItemViewHolder,
        private val listener: TopicListAdapter.OnClickListener) : View.OnClickListener {

    override fun onClick(view: View?) {
        listener.onTopicClick(item)
    }
}
