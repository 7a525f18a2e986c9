/*
 * Passes the item at the clicked holder's current adapter position, taken from the differ's
 * current list, to the adapter's listener.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemClickListener6 constructor(
    private val adapter: ItemsAdapter,
    private val viewHolder: ItemViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Read at click time, not when bound.
        val position: Int = viewHolder.adapterPosition

        // NO_POSITION: the holder is not bound to a position
        if (position != RecyclerView.NO_POSITION) {
            adapter.listener.onItemClicked(
                adapter.differ.currentList[position]
            )
        }
    }
}
