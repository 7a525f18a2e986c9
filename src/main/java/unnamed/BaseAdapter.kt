package unnamed

import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter of items of type [T] shown in holders of type [VH]. [countItems] is the number of
 * items it shows (what an overlay list checks to show or hide itself).
 */
abstract class BaseAdapter<VH : RecyclerView.ViewHolder, T> : RecyclerView.Adapter<VH>() {
    open fun countItems(): Int = itemCount
}
