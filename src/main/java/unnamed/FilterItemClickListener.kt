package unnamed

import android.view.View
import com.torrovo.circuit.ncm.selector.filter.data.Filter

/**
 * Click handler for filter items.
 */
class FilterItemClickListener(private val adapter: FilterAdapter, private val filter: Filter) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The rows are redrawn before notifying; with a null listener only the redraw happens.
        adapter.notifyDataSetChanged()
        adapter.listener?.onFilterClick(filter)
    }
}
