/*
 * Applies a boolean state emission to the settings screen: each BooleanState subtype sets the
 * checked value of one switch in the fragment's binding. Null emissions are ignored. A non-null
 * value of any other type fails the cast with ClassCastException.
 */
package unnamed

import com.torrovo.circuit.settings.SettingsFragment

class SettingsStateObserver(val fragment: SettingsFragment) : Consumer<Any?> {
    override fun accept(t: Any?) {
        if (t != null) {
            val state = t as BooleanState

            // A subtype with no branch here changes no switch.
            when (state) {
                is BooleanState.ActiveState -> {
                    fragment.binding.callBubbleSwitcher.isChecked = state.value
                }
                is BooleanState.EnabledState -> {
                    fragment.binding.toggleVideoWifiOnly.isChecked = state.value
                }
                is BooleanState.DisabledState -> {
                    fragment.binding.toggleJabraIntegration.isChecked = state.value
                }
                is BooleanState.InactiveState -> {
                    fragment.binding.fcmServiceToggle.isChecked = state.value
                }
                is BooleanState.MutedState -> {
                    fragment.binding.exchangeOnlineSwitcher.isChecked = state.value
                }
                is BooleanState.UnmutedState -> {
                    fragment.binding.localCalendarSwitcher.isChecked = state.value
                }
            }
        }
    }
}
