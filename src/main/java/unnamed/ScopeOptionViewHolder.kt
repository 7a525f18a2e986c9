/*
 * Search row for a scope filter option. A click calls clickAction with the bound item and does
 * nothing while item is null.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.torrovo.circuit.R

class ScopeOptionViewHolder(itemView: View,
                       clickAction: (FilterOption.ScopeOption)->Unit)
    : SearchItemViewHolder<FilterOption.ScopeOption>(itemView) {
	val text: TextView by bindView(R.id.text)
	var item: FilterOption.ScopeOption? = null

	init {
		itemView.setOnClickListener {
			item?.let(clickAction)
		}
	}
}
