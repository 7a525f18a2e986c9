/*
 * Forwards a row long press to the holder's click listener, passing its item type and null.
 */
package unnamed

import android.view.View

class DirectoryRowLongClickListener(private val holder: PagedItemViewHolder) : View.OnLongClickListener {
	
	override fun onLongClick(v: View): Boolean {
		return holder.clickListener.onItemLongClick(holder.itemType, null)
	}
}
