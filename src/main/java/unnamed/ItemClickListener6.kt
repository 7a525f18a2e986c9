package unnamed

import android.view.View

class ItemClickListener6 constructor(
    private val adapter: ItemsAdapter,
    private val viewHolder: ItemViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The position is read at click time, so it reflects moves since binding.
        val position: Int = viewHolder.adapterPosition

        // -1: the holder is not bound to a position
        if (position != -1) {
            adapter.listener.onItemClicked(
                adapter.differ.currentList[position]
            )
        }
    }
}
