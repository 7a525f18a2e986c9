/*
 * Reacts to the Wi-Fi-only video toggle. It logs the change and saves it in local settings before
 * telling the video controller the new value and whether the current network is metered.
 */
package unnamed

import android.widget.CompoundButton
import com.torrovo.circuit.device.network.NetworkManagerImpl
import com.torrovo.circuit.settings.SettingsFragment

/**
 * Listen for video in Wi-Fi only toggle changes
 */
class WifiOnlyToggleListener(private val fragment: SettingsFragment) :
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        AppLogger.userAction("SettingsFragment", "Enable video in Wi-Fi only toggle: $isChecked")
        val viewModel = fragment.settingsViewModel
        viewModel.localStore.settings.isVideoWifiOnly = isChecked
        // The cast requires the network manager to be a NetworkManagerImpl; any other type throws
        // ClassCastException.
        viewModel.videoController.updateRemoteVideoDefault(
            isChecked,
            (viewModel.networkManager as NetworkManagerImpl).getNetworkState().isMetered
        )
    }
}
