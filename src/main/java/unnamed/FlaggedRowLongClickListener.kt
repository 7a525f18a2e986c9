/*
 * Forwards a long click to the holder's click listener with the holder's item type and no item.
 * Its result decides whether the click is consumed.
 */
package unnamed

import android.view.View

class FlaggedRowLongClickListener(private val owner: PagedListViewHolder) :
    View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        return owner.clickListener.onItemLongClick(owner.itemType, null)
    }
}
