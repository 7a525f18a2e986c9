package unnamed

import com.google.android.material.tabs.TabLayout

/**
 * Only the first override forwards (the selected tab's position) to listener; the other two do
 * nothing.
 */
class TabSelectedListener(val listener: ParamFunction<Int, Unit>) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) { listener.invoke(tab.position) }
    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
