package unnamed

import com.torrovo.circuit.ncm.calendar.view.CalendarEventFragment
import com.torrovo.circuit.ncm.calendar.viewmodel.CalendarEventVM

class CalendarEventObserver<T>(private val viewModel : CalendarEventVM, private val fragment : CalendarEventFragment) : zj<Void?> 
{
    /**
     * Every emission reloads calendar events. requireActivity throws if the fragment is detached.
     */
    override fun a(unused : Void?) = viewModel.grabCalendarEvents(fragment.requireActivity())
}
