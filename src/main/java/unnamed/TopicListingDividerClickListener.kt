/*
 * Forwards a click on a divider row to the owner's click listener, with the owner's item type and
 * this item.
 */
package unnamed

import android.view.View

class TopicListingDividerClickListener(private val owner: TopicListingDividerViewHolder, private val item: SpaceListItem) : View.OnClickListener
{
    override fun onClick(v: View) {
        owner.clickListener.onItemClick(owner.itemType, item)
    }
}
