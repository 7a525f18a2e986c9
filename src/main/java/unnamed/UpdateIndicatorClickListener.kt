/*
 * On a click, clears the item's new-content flag, hides the update indicator, and passes the item
 * to the feed listener.
 */
package unnamed

import android.view.View

internal class UpdateIndicatorClickListener(
        private val binding: DraftViewHolder,
        private val item: SpaceTopicListItem,
        private val listener: SpaceFeedAdapter.SpaceFeedListener
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The flag is cleared before the listener runs, so the listener sees the item as already
        // read.
        item.hasNewContent = false

        binding.binding.updateIndicator.visibility = View.GONE
        listener.onItemClicked(item)
    }
}
