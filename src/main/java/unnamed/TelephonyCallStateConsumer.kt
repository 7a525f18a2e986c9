package unnamed

import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyCallFragment
import androidx.lifecycle.Observer

// Applies each non-null MessageState to the fragment's transition screen and message text.
class TelephonyCallStateConsumer<T>(private val mFragment: TelephonyCallFragment) : Observer<Any?> {

    override fun onChanged(message: Any?) {
        // Null messages are ignored, and any non-MessageState value fails with ClassCastException
        // at the cast.
        if (message == null) return

        val state = message as MessageState

        // A visible state hides the transition screen. Its text, if present, is converted with
        // toInt() and set as the message.
        if (state.isVisible) {
            mFragment.showTransitionScreen(false)
            val resStringId = state.text
            if (resStringId != null) {
                val intStringId = resStringId.toInt()
                mFragment.binding.messageView.setMessageText(intStringId)
            }
        } else {
            mFragment.showTransitionScreen(true)
        }
    }
}
