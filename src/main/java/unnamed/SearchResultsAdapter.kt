/*
 * Lists forwarding search results as name rows, number rows and dividers, or a single no-result
 * row when items is empty. Each row's layout resource id doubles as its view type: getItemViewType
 * picks the id from the item's class, and onCreateViewHolder inflates that same id into the
 * matching holder. Only number rows are clickable. Their holders receive onClickListener, and each
 * bind attaches a PhoneSearchItemClickListener built from the holder and the item.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torrovo.circuit.R

class SearchResultsAdapter(
        private val context: Context,
        private val onClickListener: ParamFunction<NumberSearchItem, Unit>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Read live by getItemCount, getItemViewType and onBindViewHolder, so the rows follow its
     * current contents once the adapter is notified of a change.
     */
    val items = mutableListOf<SearchItem>()

    override fun getItemViewType(position: Int): Int {
        // Checked before indexing: with no items, position 0 is the placeholder row, and items[0]
        // would throw.
        if (items.size == 0)
            return R.layout.search_no_result

        // Any other SearchItem subtype throws, so a new subtype needs a layout and a branch here,
        // in onCreateViewHolder and in onBindViewHolder.
        return when (items[position]) {
            is NameSearchItem -> R.layout.forwarding_search_result_name
            is NumberSearchItem -> R.layout.forwarding_search_result_number
            is DividerSearchItem -> R.layout.forwarding_search_result_divider
            else -> throw IllegalArgumentException("unknown viewType")
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            R.layout.forwarding_search_result_divider -> {
                val itemsView = inflater.inflate(viewType, parent, false)
                return TeaserViewHolder(itemsView)
            }

            R.layout.forwarding_search_result_name -> {
                val itemsView = inflater.inflate(viewType, parent, false)
                return ForwardingSearchNameViewHolder(itemsView)
            }

            R.layout.forwarding_search_result_number -> {
                val itemsView = inflater.inflate(viewType, parent, false)
                return PhoneSearchViewHolder(itemsView, onClickListener)
            }

            R.layout.search_no_result -> {
                val itemsView = inflater.inflate(viewType, parent, false)
                return EmptyViewHolder(itemsView)
            }

            else -> throw IllegalArgumentException("unknown viewType")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The view type is recomputed from the position rather than read from the holder, so the
        // two must agree; placeholder and divider rows bind nothing.
        when (getItemViewType(position)) {
            R.layout.search_no_result -> {
            }

            R.layout.forwarding_search_result_name -> {
                // Each cast throws a ClassCastException naming the expected and actual classes
                // when the holder or item type disagrees.
                val holder = viewHolder as? ForwardingSearchNameViewHolder
                        ?: throw ClassCastException("Expected value type " + ForwardingSearchNameViewHolder::class.java.canonicalName +
                                ". Actual is " + viewHolder.javaClass.canonicalName)
                val entry = items[position]
                val item = entry as? NameSearchItem
                        ?: throw ClassCastException("Expected value type " + NameSearchItem::class.java.canonicalName +
                                ". Actual is " + entry.javaClass.canonicalName)
                holder.searchNameText.text = item.name
            }

            R.layout.forwarding_search_result_number -> {
                val holder = viewHolder as? PhoneSearchViewHolder
                        ?: throw ClassCastException("Expected value type " + PhoneSearchViewHolder::class.java.canonicalName +
                                ". Actual is " + viewHolder.javaClass.canonicalName)
                val entry = items[position]
                val item = entry as? NumberSearchItem
                        ?: throw ClassCastException("Expected value type " + NumberSearchItem::class.java.canonicalName +
                                ". Actual is " + entry.javaClass.canonicalName)
                holder.phoneTypeView.text = item.type
                holder.phoneNumberView.text = item.number
                // A new listener on each bind, tied to this holder and item, replaces the one set
                // when the recycled view was last bound.
                holder.itemView.setOnClickListener(PhoneSearchItemClickListener(holder, item))
            }

            R.layout.forwarding_search_result_divider -> {
            }

            else -> throw IllegalArgumentException("unknown viewType")
        }
    }

    override fun getItemCount(): Int {
        // An empty list still reports 1 so that the no-result row shows: 0 items give 1 row, 3
        // items give 3 rows.
        if (items.size != 0)
            return items.size

        return 1
    }
}
