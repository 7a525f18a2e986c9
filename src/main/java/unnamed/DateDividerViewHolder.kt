/*
 * Shows a divider row's date, formatting timestamps with a topic-listing divider formatter that is
 * created once per holder from the item view's context.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import com.torrovo.circuit.common.TimestampFormatterFactory

class DateDividerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val date: TextView by bindView(R.id.topic_listing_date)
    private val formatter = TimestampFormatterFactory.getFormatter(TimestampFormatterFactory.Type.TOPIC_LISTING_DIVIDER, itemView.context)
    /**
     * Writes the formatter's elapsed-time text.
     */
    fun setDate(timestamp: Long) {
        date.text = formatter.formatElapsed(timestamp)
    }
}
