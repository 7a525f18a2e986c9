/*
 * Shows LabelItem entries in a RecyclerView, each row inflated from space_item_label. Callers fill
 * the public items list directly and then notify the adapter. Binding reads items by position,
 * tints selected rows, and sends taps on the label text to the LabelClickListener given at
 * construction.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class LabelListAdapter(val listener: LabelClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list read by getItemCount and onBindViewHolder; changes show up only after a
     * RecyclerView notify call.
     */
    val items: MutableList<LabelItem> = mutableListOf()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as LabelViewHolder
        val item = items[position]
        // Both branches set a color, so a recycled row never keeps the previous item's selection
        // tint.
        if (item.selected) {
            viewHolder.itemView.setBackgroundColor(viewHolder.itemView.context.getColor(
                ColorIds.charcoal25_opacity20
            ))
        } else {
            viewHolder.itemView.setBackgroundColor(viewHolder.itemView.context.getColor(
                ColorIds.transparent
            ))
        }
        viewHolder.labelText.text = item.title
        // The lambda captures this item, so a tap reports the item bound at this moment; the next
        // bind replaces the listener.
        viewHolder.labelText.setOnClickListener { listener.onLabelClicked(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                LayoutIds.space_item_label,
                parent,
                false
            )
        return LabelViewHolder(
            view
        )
    }

    @Suppress("MemberVisibilityCanBePrivate")
    inner class LabelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /** The adapter that created this holder. */
        val adapter: LabelListAdapter get() = this@LabelListAdapter

        /**
         * Looked up with findViewById on every access rather than cached.
         */
        val labelText: TextView
            get() =
                itemView.findViewById(ViewIds.labelText)
    }

    interface LabelClickListener {
        fun onLabelClicked(label: LabelItem)
    }
}
