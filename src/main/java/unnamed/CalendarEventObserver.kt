package unnamed

import com.torrovo.circuit.ncm.calendar.view.CalendarEventFragment
import com.torrovo.circuit.ncm.calendar.viewmodel.CalendarEventVM
import androidx.lifecycle.Observer
import android.view.View

class CalendarEventObserver(private val viewModel : CalendarEventVM, private val fragment : CalendarEventFragment) : Observer<Any?> 
{
    /**
     * Every emission reloads calendar events. requireActivity throws if the fragment is detached.
     */
    override fun onChanged(unused : Any?) = viewModel.grabCalendarEvents(fragment.requireActivity())
}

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

/** Redraws the meeting that starts now or soon, so its row shows the current state. */
class NotificationEventsObserver(private val fragment: CalendarEventFragment) : Observer<CalendarEventVM.NotificationEvent> {
    override fun onChanged(event: CalendarEventVM.NotificationEvent) {
        val position = when (event) {
            is CalendarEventVM.NotificationEvent.StartNotification -> event.position
            is CalendarEventVM.NotificationEvent.UpcomingNotification -> event.position
        }
        fragment.binding.calendarList.adapter?.takeIf { position < it.itemCount }?.notifyItemChanged(position)
    }
}
