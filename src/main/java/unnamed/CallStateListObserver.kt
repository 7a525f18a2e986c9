/*
 * Applies each emitted list of call snapshots to the fragment's swipeable call pager. A list
 * longer than two is rejected with a warning, but the selected page and the dot indicator are
 * still updated from it.
 */
package unnamed

import android.view.View
import androidx.lifecycle.Observer
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyCallFragment
import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyVM

internal class CallStateListObserver(private val viewModel: TelephonyVM, private val fragment: TelephonyCallFragment) : Observer<List<CallSnapshot>?> {
    override fun onChanged(value: List<CallSnapshot>?) {
        if (value == null) {
            return
        }
        val adapter = fragment.pagerAdapter
        val binding: FragmentTelephonyCallBinding = fragment.requireBinding
        val activeIndex: Int = viewModel.activeCallSlot.value ?: 0
        if (value.size > 2) {
            AppLogger.warning(
                "SwipeCallViewPagerAdapter",
                "updateCallViewsState: ignoring update because list size exceeds calls count limit",
            )
        } else {
            // Rebinds only layouts already created for a call id that is still in the list, so
            // visible pages show the new state before the adapter's items are replaced.
            for ((key) in adapter.layoutsByKey) {
                val element = value.firstOrNull { it.callId == key }
                if (element != null) {
                    val view = adapter.getLayout(element.callId)
                    if (view != null) {
                        adapter.bindCallState(view, element)
                    }
                }
            }
            adapter.items = value
            adapter.notifyDataSetChanged()
        }
        // Selects the view model's active call slot, or page 0 when it is unset; the dots are
        // hidden for zero or one call.
        binding.swipeCallViewPager.currentItem = activeIndex
        binding.viewpagerIndicatorDots.visibility = if ((value.size <= 1)) View.GONE else View.VISIBLE
    }
}
