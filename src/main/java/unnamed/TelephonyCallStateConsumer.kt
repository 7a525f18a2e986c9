package unnamed

import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyCallFragment
import androidx.lifecycle.Observer

// Applies each non-null DialogRequest to the fragment's transition screen and message text.
class TelephonyCallStateConsumer(private val mFragment: TelephonyCallFragment) : Observer<Any?> {

    override fun onChanged(message: Any?) {
        // Null messages are ignored, and any non-DialogRequest value fails with ClassCastException
        // at the cast.
        if (message == null) return

        val state = message as DialogRequest

        // A shown request brings the transition screen in with its message, if any; otherwise the
        // call screen comes back.
        if (state.show) {
            mFragment.setTransitionVisibility(false)
            val resStringId = state.message
            if (resStringId != null) {
                val intStringId = resStringId.toInt()
                mFragment.requireBinding.transitionScreenView.setMessageText(intStringId)
            }
        } else {
            mFragment.setTransitionVisibility(true)
        }
    }
}
