package unnamed

import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyCallFragment

/**
 * Applies one of the phone call screen's flags, chosen by [switchId]; null values are ignored.
 * 0: the network quality threshold is exceeded (the quality indicator shows), 1: pulling the call
 * failed (the screen closes), 2: the screen is shown (false leaves it), 3: the call is muted, 4: the
 * dial pad is open, 5: the call is on hold.
 */
class TelephonyCallFragmentConsumer(private val switchId: Int, private val fragment: TelephonyCallFragment) : Consumer<Boolean?> {
    override fun accept(t: Boolean?) {
        if (t == null) {
            return
        }
        val toolbar = fragment.requireBinding.conversationCallToolbar
        when (switchId) {
            0 -> fragment.callQualityIndicator.visibility = if (t) android.view.View.VISIBLE else android.view.View.GONE
            1 -> if (t) fragment.exitCallScreen()
            2 -> if (!t) fragment.exitCallScreen()
            3 -> toolbar.setMuteButtonActive(t)
            4 -> toolbar.dialpadButtonActive = t
            5 -> toolbar.setHoldButtonActive(t)
            else -> throw IllegalArgumentException("Unknown switch id $switchId")
        }
    }
}
