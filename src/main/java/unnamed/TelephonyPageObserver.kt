/*
 * Moves the fragment's swipe pager to the page number received; null is ignored, and a non-Number
 * value fails the cast.
 */
package unnamed

import com.torrovo.circuit.ncm.call.presentation.telephony.v2.TelephonyCallFragment

class TelephonyPageObserver<T>(private val fragment: TelephonyCallFragment) : Consumer<T?> {

    public override fun accept(t: T?) {
        if (t != null){
            with(fragment) { requireBinding.swipeCallViewPager.setCurrentItem((t as Number).toInt()) }
        }

    }
}
