/*
 * Adapts a list of typed calendar events to rows inflated from calendar_event_item. Assigning
 * items redraws every row, and each row is filled at bind time with the event's title, its
 * short-style start and end times, and a location line. Each row also gets a click listener that
 * hands back that row's own event.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.R
import java.text.DateFormat
import java.util.Date

/**
 * Today's meetings of the calendar screen: title, time and the conversation or guest link that
 * joins each; a tap goes to [listener].
 */
class CalendarEventAdapter(private val listener: Listener) : RecyclerView.Adapter<CalendarEventAdapter.EventViewHolder>() {

    interface Listener {
        fun onItemClicked(item: EventInfo.TypedEvent)
    }

    /**
     * Replacing the list gives no per-item change, so the setter redraws all rows; the list is
     * used as given and is not copied.
     */
    var items: List<EventInfo.TypedEvent> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.calendar_event_title)
        val time: TextView = view.findViewById(R.id.calendar_event_time)
        val location: TextView = view.findViewById(R.id.calendar_event_location)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder =
        EventViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.calendar_event_item, parent, false))

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val item = items[position]
        // The format follows the device's locale. For example, a 9:00 to 9:30 event shows "9:00 AM
        // - 9:30 AM" under US English.
        val format = DateFormat.getTimeInstance(DateFormat.SHORT)
        holder.title.text = item.title
        // startTime and endTime go into Date(long), so they are read as milliseconds since the
        // epoch.
        holder.time.text = "${format.format(Date(item.startTime))} - ${format.format(Date(item.endTime))}"
        // An empty location falls back to the organizer, so the third line is filled whenever
        // either value is present.
        holder.location.text = item.location.ifEmpty { item.organizer }
        // The lambda captures this bind's item, so a recycled row reports the event it currently
        // shows.
        holder.itemView.setOnClickListener { listener.onItemClicked(item) }
    }

    override fun getItemCount(): Int = items.size
}
