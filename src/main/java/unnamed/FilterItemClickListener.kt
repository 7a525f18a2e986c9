package unnamed

import android.view.View
import com.torrovo.circuit.ncm.selector.filter.data.Filter

/**
 * Click handler for filter items.
 */
class FilterItemClickListener(private val adapter: FilterAdapter, private val filter: Filter) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Selection is cleared before notifying; with a null listener only the clearing happens.
        adapter.selectionState.clear()
        adapter.listener?.onFilterClick(filter)
    }
}
