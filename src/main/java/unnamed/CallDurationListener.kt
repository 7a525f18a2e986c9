/*
 * Observes a nullable start time in milliseconds: a value restarts the call action bar timer at
 * the elapsed time since then, and null stops it.
 */
package unnamed

import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyCallFragment
import java.util.Calendar
import androidx.lifecycle.Observer

class CallDurationListener<T>(val mClass : TelephonyCallFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val l: Long? = t as Long?
        if (l != null) {
            mClass.callActionBar.startTimer(Calendar.getInstance().timeInMillis - l.toLong())
        } else {
            mClass.callActionBar.stopTimer()
        }
    }
}
