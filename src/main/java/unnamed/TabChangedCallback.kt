package unnamed

import com.google.android.material.tabs.TabLayout

/**
 * Calls [callback] with the position of each tab that becomes selected (not for a reselected one).
 */
fun TabLayout.addOnTabChangedCallback(callback: (Int) -> Unit) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = callback(tab.position)
        override fun onTabUnselected(tab: TabLayout.Tab) {}
        override fun onTabReselected(tab: TabLayout.Tab) {}
    })
}
