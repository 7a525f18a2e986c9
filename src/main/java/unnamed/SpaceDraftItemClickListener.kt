/*
 * Forwards a click on a space draft row to the owning view holder's click listener, along with
 * that holder's item type and the bound item.
 */
package unnamed

import android.view.View

class SpaceDraftItemClickListener(owner: SpaceDraftItemViewHolder, item: SpaceListItem) :
    View.OnClickListener {
    val item: SpaceListItem
    val owner: SpaceDraftItemViewHolder

    init {
        this.owner = owner
        this.item = item
    }

    override fun onClick(view: View?) {
        owner.clickListener.onItemClick(owner.itemType, item)
    }
}
