package unnamed

import android.view.View
import android.widget.TextView
import com.torrovo.circuit.R

/**
 * The selector's flagged messages row: its title and how many messages are flagged (the count
 * FlaggedSelectorItem carries as its position).
 */
class MessageCountViewHolder(view: View) : SelectorViewHolder(view) {

    private val count: TextView = view.findViewById(R.id.flagged_messages_count)

    override fun <T : SelectorItem> bind(item: T) {
        if (item !is FlaggedSelectorItem) return
        count.text = item.position.toString()
    }
}
