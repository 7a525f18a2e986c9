package unnamed

import com.google.android.material.tabs.TabLayout

/**
 * Only the first override forwards to listener; the other two do nothing.
 */
class TabSelectedListener(val listener: ParamFunction<Any?>) : TabLayout.d {
    override fun a(tab: TabLayout.Tab) { listener.invoke(tab.d) }
    override fun b(tab: TabLayout.Tab) {}
    override fun c(tab: TabLayout.Tab) {}
}
