/*
 * Treats each value as a call start time in epoch milliseconds: starts the action bar timer at the
 * elapsed time, or stops it on null.
 */
package unnamed

import com.torrovo.circuit.ncm.call.presentation.CurtainFragment
import java.util.Calendar

class CallTimerCallback<T>(private val fragment: CurtainFragment) : Consumer<T> {
    override fun accept(value: T) {
        (value as Long?)?.let {
            fragment.actionBar?.startTimer(Calendar.getInstance().timeInMillis - it)
        }
            ?: run { fragment.actionBar?.stopTimer() }
    }
}
