package unnamed

import android.view.View
import androidx.lifecycle.Observer
import com.torrovo.circuit.ncm.selector.presentation.fragments.ConversationSelectorFragment

/**
 * Shows the selector's rows in the conversation list, and the empty view when there are none.
 */
class ItemsObserver(private val fragment: ConversationSelectorFragment) : Observer<List<SelectorItem>?> {

    override fun onChanged(value: List<SelectorItem>?) {
        val rows = value.orEmpty()
        fragment.adapter?.let { adapter ->
            adapter.items.clear()
            adapter.items.addAll(rows)
            adapter.notifyDataSetChanged()
        }
        fragment.emptyView.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        fragment.restoreScrollPosition()
    }
}
