/*
 * On click, clears the item's new-content flag and hides the update indicator, then passes the
 * item to the listener's onItemClicked.
 */
package unnamed

import android.view.View

class IndicatorClickListener(
    private val presenter: TopicBinding,
    viewHolder: TopicDividerViewHolder,
    private val item: SpaceTopicListItem,
    private val callback: SpaceFeedAdapter.SpaceFeedListener,
    fromClick: Boolean
) : View.OnClickListener {
    override fun onClick(v: View?) {
        item.hasNewContent = false
        presenter.updateIndicator.visibility = View.GONE
        callback.onItemClicked(item)
    }
}
