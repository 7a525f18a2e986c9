/*
 * Starts one calendar refresh per visit to the calendar event screen. On arrival with
 * isCalendarGrabbing unset, it clears needsMsalRefresh, posts to refreshSignal and sets the flag.
 * Any other destination resets the flag, so the next visit refreshes again.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.torrovo.circuit.R
import com.torrovo.circuit.main.MainActivity
import com.torrovo.circuit.ncm.calendar.viewmodel.CalendarEventVM

class CalendarNavigationListener(private val activity: MainActivity) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val target = destination.id
        val calendarVM: CalendarEventVM = activity.calendarEventVM

        if (target == R.id.calendarEventFragment) {
            // Further callbacks for the same screen do nothing while the flag stays set.
            if (calendarVM.isCalendarGrabbing) {
                return
            }

            calendarVM.needsMsalRefresh = false
            calendarVM.refreshSignal.postValue(null)
            calendarVM.isCalendarGrabbing = true
        } else {
            calendarVM.isCalendarGrabbing = false
        }
    }
}
