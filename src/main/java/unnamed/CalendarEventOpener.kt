/*
 * Reloads calendar events when the observed signal fires, but only while the calendar-event screen
 * is the current destination.
 */
package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.R
import com.torrovo.circuit.main.MainActivity

class CalendarEventOpener(private val activity: MainActivity): Observer<Void?> {

    override fun onChanged(input: Void?) {
        val controller = activity.navController
        val destination = controller.currentDestination
        // Items are cleared and loading is set before the fetch starts. With no current
        // destination, nothing happens.
        if (destination != null && destination.id == R.id.calendarEventFragment) {
            val calendarEventVM = activity.calendarEventVM
            calendarEventVM.calendarEventItems.postValue(null)
            calendarEventVM.isLoading.setValue(true)
            calendarEventVM.grabCalendarEvents(activity)
        }
    }
}
