package unnamed

import androidx.lifecycle.Observer
import com.torrovo.circuit.ncm.telephony.calllog.view.CallLogFragment

internal class CallLogObserver(private val fragment: CallLogFragment) : Observer<FlaggedMessage?> {
    override fun onChanged(flaggedMessage: FlaggedMessage?) {
        // Null emissions are ignored, so the adapter keeps its current items.
        if (flaggedMessage != null) {
            fragment.recyclerAdapter.updateItems(flaggedMessage)
        }
    }
}
