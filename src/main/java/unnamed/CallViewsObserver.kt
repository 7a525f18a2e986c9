package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyCallFragment

/**
 * Rebinds the page of one call when its snapshot changes. A null snapshot, or a call whose page is
 * not shown, changes nothing.
 */
class CallViewsObserver(private val fragment: TelephonyCallFragment) : Observer<CallSnapshot?> {
    override fun onChanged(value: CallSnapshot?) {
        if (value == null) {
            return
        }
        val adapter = fragment.pagerAdapter
        adapter.getLayout(value.callId)?.let { adapter.bindCallState(it, value) }
    }
}
