/*
 * Forwards a long click to the holder's click listener with its item type and item, and returns
 * whether it was consumed.
 */
package unnamed

import android.view.View

class ItemLongClickListener(
    private val presenter: SpaceDraftItemViewHolder,
    private val item: SpaceListItem
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        return presenter.clickListener.onItemLongClick(presenter.itemType, item)
    }

}
