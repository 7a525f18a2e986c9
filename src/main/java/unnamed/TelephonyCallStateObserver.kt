/*
 * Mirrors a call's in-progress flag: the toolbar is ready only when the call is not in progress,
 * and the call's pager layout, if any, shows progress.
 */
package unnamed

import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyCallFragment

class TelephonyCallStateObserver(val callFragment: TelephonyCallFragment) : Consumer<ActiveCallData?> {
    override fun accept(callData: ActiveCallData?) {
        if (callData != null) {
            val inProgress: Boolean = callData.isInProgress

            val fragment = callFragment
            fragment.requireBinding.conversationCallToolbar.isReady = !inProgress

            val adapter = callFragment.pagerAdapter
            val layout = adapter.getLayout(callData.callId)
            layout?.showProgress(inProgress)
        }
    }
}
