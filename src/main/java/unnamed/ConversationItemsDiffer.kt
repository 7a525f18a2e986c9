package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.torrovo.circuit.ncm.selector.presentation.ConversationSelectorAdapter

/**
 * Recalculates the differences of the adapter's items and dispatches the resulting updates to the adapter.
 *
 * @property adapter the recycler adapter
 */
class ConversationItemsDiffer<T>(@JvmField val adapter: ConversationSelectorAdapter) : Callback<Any?> {
	/**
	 * Computes the diff of the current items and applies it to [adapter].
	 */
	override fun call(newDrafts: Any?) {
		val list = adapter.items
		// Passing true also detects moved items, which costs more on long lists; the result is
		// sent to the adapter as separate insert, remove, move and change notifications.
		DiffUtil.calculateDiff(ConversationSelectorAdapter.DiffCallback(list), true).dispatchUpdatesTo(adapter)
	}
}
