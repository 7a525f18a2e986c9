/*
 * Represents a date divider row in the call log list. It renders its timestamp through the
 * list-divider formatter into a DividerViewHolder. Equality and hashing depend only on the
 * timestamp, while the id is the same empty string for every divider.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.adapters.FeedListItemType
import com.torrovo.circuit.common.TimestampFormatterFactory

class TimestampDividerItem(val timestamp: Long) : CallLogListItem {
    /**
     * Every divider returns the same empty id, so the id cannot tell dividers apart; equals uses
     * the timestamp instead.
     */
    override val id: String
        get() = ""

    override val type: FeedListItemType
        get() = FeedListItemType.DIVIDER_UTC

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Binding to any other holder type throws ClassCastException naming both types.
        val view = viewHolder as? DividerViewHolder
            ?: throw ClassCastException("Expected value type ${DividerViewHolder::class.java.canonicalName}. Actual is ${viewHolder.javaClass.canonicalName}")
        // The formatter is fetched on every bind using the row view's context.
        val formatter = TimestampFormatterFactory.getFormatter(TimestampFormatterFactory.Type.LIST_DIVIDER, view.itemView.context)
        val formattedDate = formatter.formatElapsed(timestamp)
        view.timestampView.text = formattedDate
    }

    /**
     * Two dividers are equal exactly when their timestamps match; for example, two dividers at
     * 1000L are equal and also share a hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimestampDividerItem) return false

        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        return timestamp.hashCode()
    }

    override fun toString() = "Divider(timestamp=$timestamp)"

    class DividerViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        /**
         * The text view is looked up once when the holder is created, and then reused on every
         * bind.
         */
        val timestampView: TextView = root.findViewById(R.id.convFeedDivider)
    }
}
