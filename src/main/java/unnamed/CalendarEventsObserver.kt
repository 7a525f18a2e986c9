package unnamed

import com.torrovo.circuit.ncm.calendar.view.CalendarEventFragment
import androidx.lifecycle.Observer
import android.view.View

/**
 * Shows the meetings that the calendar screen's view model read: the list, or the empty state when
 * there are none. Null means they are still being read.
 */
class CalendarEventsObserver(private val fragment: CalendarEventFragment) : Observer<List<EventInfo.TypedEvent>?> {
    override fun onChanged(events: List<EventInfo.TypedEvent>?) {
        if (events == null) return
        with(fragment.binding) {
            progress.visibility = View.GONE
            calendarPermissionViewContainer.visibility = View.GONE
            val adapter = calendarList.adapter as? CalendarEventAdapter
                ?: CalendarEventAdapter(fragment).also { calendarList.adapter = it }
            adapter.items = events
            calendarList.visibility = if (events.isEmpty()) View.GONE else View.VISIBLE
            calendarEmptyViewContainer.visibility = if (events.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
