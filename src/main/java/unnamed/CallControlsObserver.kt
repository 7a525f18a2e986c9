package unnamed

import android.view.View
import androidx.lifecycle.Observer
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.CallControlItem
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyCallFragment

/**
 * Enables and shows or hides the phone call toolbar's buttons as the call allows (hold, mute, dial
 * pad, menu). A null list changes nothing.
 */
class CallControlsObserver(private val fragment: TelephonyCallFragment) : Observer<List<TelephonyCallControlState>?> {
    override fun onChanged(value: List<TelephonyCallControlState>?) {
        val toolbar = fragment.requireBinding.conversationCallToolbar
        value?.forEach { state ->
            val buttonId = when (state.controlItem) {
                CallControlItem.HOLD_CALL -> R.id.btn_hold
                CallControlItem.MUTE_CALL -> R.id.btn_mute
                CallControlItem.DIAL_PAD -> R.id.btn_dialpad
                CallControlItem.THREE_DOT -> R.id.btn_menu
            }
            toolbar.findViewById<View>(buttonId)?.let { button ->
                button.isEnabled = state.isEnabled
                button.visibility = if (state.isVisible) View.VISIBLE else View.GONE
            }
        }
    }
}
