package unnamed

import com.google.android.material.tabs.TabLayout

/**
 * Calls [callback] with the position of each tab that becomes selected (not for a reselected one).
 */
fun TabLayout.addOnTabChangedCallback(callback: (Int) -> Unit) {
    addOnTabSelectedListener(TabSelectedListener { callback(it) })
}
