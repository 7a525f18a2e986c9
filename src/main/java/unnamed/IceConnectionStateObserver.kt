/*
 * Updates a call's telephony state layout whenever a call request arrives: the layout is looked up
 * by the request's callId in the fragment's pager adapter, then its progress and status views are
 * toggled together.
 */
package unnamed

import android.view.View
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyCallFragment
import com.torrovo.circuit.ncm.call.ui.TelephonyStateLayout

class IceConnectionStateObserver(private val callFragment: TelephonyCallFragment) : Consumer<CallRequest?> {
    override fun accept(callRequest: CallRequest?) {
        if (callRequest == null) {
            return
        }
        val telephonyPager: TelephonyPagerAdapter = callFragment.pagerAdapter
        updateStatus(callRequest, telephonyPager.getLayout(callRequest.callId))
    }

    private fun updateStatus(callRequest: CallRequest, layout: TelephonyStateLayout?) {
        if (layout == null) {
            return
        }
        // The connected state comes from the outgoing flag alone: outgoing true gives isConnected
        // false, which shows progress and the connection state view and hides both lines.
        val isConnected = !callRequest.outgoing
        AppLogger.debug(TAG, "handleIceConnectionStateChange(): isConnected = %s", isConnected)
        layout.showProgress(!isConnected)
        val binding: TelephonyStateLayoutBinding = layout.binding
        binding.connectionState.visibility = if (!isConnected) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the circle wrapper's space in the layout while it is
        // hidden.
        binding.circleWrapper.visibility = if (!isConnected) View.INVISIBLE else View.VISIBLE
        binding.telephonyLineUp.visibility = if (isConnected) View.VISIBLE else View.GONE
        binding.telephonyLineDown.visibility = if (isConnected) View.VISIBLE else View.GONE
    }

    companion object {
        private const val TAG = "TelephonyStateLayout"
    }
}
