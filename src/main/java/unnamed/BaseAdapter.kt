package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list adapter of items of type [T] shown in holders of type [VH]. [countItems] is the number of
 * items it shows (what an overlay list checks to show or hide itself). [headers] and [footers] are
 * the views a screen puts above and below the items (a preview, a loading wheel).
 */
abstract class BaseAdapter<VH : RecyclerView.ViewHolder, T> : RecyclerView.Adapter<VH>() {
    open fun countItems(): Int = itemCount

    val headers: MutableList<View> = ArrayList()
    val footers: MutableList<View> = ArrayList()

    /** Makes [view] the one header. */
    fun setHeader(view: View) {
        headers.clear()
        headers.add(view)
        notifyDataSetChanged()
    }

    /** Makes [view] the one footer. */
    fun setFooter(view: View) {
        footers.clear()
        footers.add(view)
        notifyDataSetChanged()
    }
}
