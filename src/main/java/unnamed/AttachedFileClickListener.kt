/*
 * Forwards a click on an attached-file row to the adapter's listener with the item at the holder's
 * current position, ignoring clicks while the holder has no position.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AttachedFileClickListener(private val itemHolder: AttachedFileViewHolder,
                         private val adapter: AttachedFileAdapter) : View.OnClickListener {

    override fun onClick(view: View) {
        val position = itemHolder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        adapter.listener.onItemClick(adapter.getItem(position))
    }
}
