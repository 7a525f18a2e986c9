/*
 * Any change, whatever its value, makes the view model fetch calendar events again for the
 * fragment's activity; requireActivity throws if the fragment is detached.
 */
package unnamed

import com.torrovo.circuit.ncm.calendar.view.CalendarEventFragment
import com.torrovo.circuit.ncm.calendar.viewmodel.CalendarEventVM
import androidx.lifecycle.Observer

class CalendarEventObserver(private val viewModel : CalendarEventVM, private val fragment : CalendarEventFragment) : Observer<Any?> 
{
    override fun onChanged(unused : Any?) = viewModel.grabCalendarEvents(fragment.requireActivity())
}
