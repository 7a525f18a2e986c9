/*
 * Reacts to the Exchange Online switch in settings by logging the change and then starting the
 * settings view model's enable or disable flow. The flow starts only when the new state differs
 * from the stored one. Enabling locks the switch and posts an untoggled state before launching the
 * activity-bound handler. Disabling stores false at once and launches the plain handler. The catch
 * covers only starting this work, not failures inside the launched coroutines.
 */
package unnamed

import android.widget.CompoundButton
import com.torrovo.circuit.settings.SettingsFragment
import com.torrovo.circuit.settings.handleExchangeOnlineChanged
import com.torrovo.circuit.settings.handleExchangeOnlineChangedWithActivity
import kotlinx.coroutines.launch

internal class ExchangeOnlineToggleListener(private val fragment: SettingsFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppLogger.userAction(
            "SettingsFragment",
            "Exchange online change toggle: $isChecked"
        )
        val viewModel = fragment.settingsViewModel
        val activity = fragment.requireActivity()
        AppLogger.info("SettingsViewModel", "handleExchangeOnlineChanged: isChecked = $isChecked")
        // A toggle that only mirrors the stored value does nothing, e.g. stored true and isChecked
        // true.
        if (viewModel.localStoreManager.isExchangeOnlineEnabled() != isChecked) {
            try {
                if (isChecked) {
                    // These posts happen before the launched handler runs, so the switch can't be
                    // tapped again while enabling is under way.
                    viewModel.exchangeOnlineState.postValue(ExchangeOnlineState.Toggled(false))
                    viewModel.exchangeOnlineSwitchEnabled.postValue(false)
                    viewModel.launch { viewModel.handleExchangeOnlineChangedWithActivity(activity) }
                } else {
                    // Unlike enabling, disabling is stored before its handler is launched.
                    viewModel.localStoreManager.setExchangeOnlineEnabled(false)
                    viewModel.launch { viewModel.handleExchangeOnlineChanged() }
                }
            } catch (e: Exception) {
                AppLogger.error("SettingsViewModel", ConversationUtils.getStackTrace(e))
                // Roll the stored state and the switch back to the previous value
                val manager = viewModel.localStoreManager
                // The rollback value is the opposite of the request, e.g. a failed enable stores
                // false and posts Toggled(false).
                val previous = !isChecked
                manager.setExchangeOnlineEnabled(previous)
                viewModel.exchangeOnlineSwitchEnabled.postValue(true)
                viewModel.exchangeOnlineState.postValue(ExchangeOnlineState.Toggled(previous))
            }
        }
    }
}
