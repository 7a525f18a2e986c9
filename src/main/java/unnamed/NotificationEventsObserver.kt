package unnamed

import com.torrovo.circuit.ncm.calendar.view.CalendarEventFragment
import com.torrovo.circuit.ncm.calendar.viewmodel.CalendarEventVM
import androidx.lifecycle.Observer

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
