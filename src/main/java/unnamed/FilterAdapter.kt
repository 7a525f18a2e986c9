/*
 * Shows filters in a popup as category header rows and selectable item rows. Headers are found by
 * position only. Header rows get view type 0 and the description layout; all other rows get type 1
 * and the item layout. submitList swaps the whole list and redraws it, and tapping an item row
 * goes to FilterItemClickListener.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.selector.filter.data.Filter
import java.util.Collections

/**
 * Adapter for Filter Popup view.
 */
class FilterAdapter(
    private val filterStateStore: SelectedFilterHolder,
    appResources: AppResources,
    private val icUserInfoHolder: IcUserInfoHolder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var listener: OnFilterClickListener? = null
    private val filters: MutableList<Filter>
    private val backgroundColor: Int
    private val selectedColor: Int
    private val viewTypes: List<Int>

    init {
        // Positions of the category description rows
        viewTypes = mutableListOf(0,
                if (icUserInfoHolder.isIcUser()) {
                    6
                } else {
                    5
                })

        backgroundColor = appResources.getColor(R.color.transparent)
        selectedColor = appResources.getColor(R.color.charcoal25_opacity20)

        // Wrapped by Collections.synchronizedList, so each single read or write locks the list.
        filters = Collections.synchronizedList<Filter>(ArrayList<Filter>())
    }

    override fun getItemViewType(position: Int): Int {
        return if (viewTypes.contains(position)) {
            0
        } else {
            1
        }
    }

    override fun getItemCount(): Int {
        return filters.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns a CategoryViewHolder for both view
        // types.
        holder as CategoryViewHolder
        if (viewTypes.contains(position)) {
            holder.titleView.text = filters[position].description
        } else {
            holder.titleView.apply {

                val item = this@FilterAdapter.filters[position]
                text = item.description

                // The highlight is decided only while binding, by comparing keys with the store's
                // current filter. A changed selection shows only after the row is bound again.
                setBackgroundColor(if (filterStateStore.filter.key == item.key) selectedColor else backgroundColor)

                setOnClickListener(FilterItemClickListener(this@FilterAdapter, item))


            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return CategoryViewHolder(
            if (viewType == 0) {
                inflater.inflate(R.layout.conversations_filter_category_description, parent, false)
            } else {
                inflater.inflate(R.layout.conversations_filter_item, parent, false)
            }
        )
    }

    /** Shows [items] (category headers and filters) instead of the current ones. */
    fun submitList(items: List<Filter>) {
        filters.clear()
        filters.addAll(items)
        // Rebinds every row, which also refreshes which row is highlighted.
        notifyDataSetChanged()
    }

    /**
     * Holds single filter item
     */
    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both layouts must contain conversations_filter_text, since one holder class serves both
         * view types.
         */
        val titleView: TextView = itemView.findViewById(R.id.conversations_filter_text)
    }

    /**
     * On Filter click action listener
     */
    interface OnFilterClickListener {
        fun onFilterClick(filter: Filter)
    }
}
