/*
 * Handles a Boolean permission result for CalendarEventFragment; a null value changes nothing.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.ncm.calendar.view.CalendarEventFragment

class CalendarPermissionListener(private val fragment: CalendarEventFragment) : Consumer<Any?> {
    override fun accept(value: Any?) {
        if (value != null) {
            // On true it hides the permission container, empty view, label and list, leaving only
            // the progress indicator visible. A non-Boolean value throws ClassCastException at
            // this cast.
            if (value as Boolean) {
                val binding = fragment.binding
                binding.calendarPermissionViewContainer.visibility = View.GONE
                binding.calendarEmptyViewContainer.visibility = View.GONE
                binding.progress.visibility = View.VISIBLE
                binding.calendarPermissionLabel.visibility = View.GONE
                binding.calendarList.visibility = View.GONE
            } else {
                // On false it hands over to the fragment's static denied-state helper.
                CalendarEventFragment.showPermissionDeniedState(fragment)
            }
        }
    }
}
