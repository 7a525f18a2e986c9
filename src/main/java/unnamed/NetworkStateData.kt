package unnamed

import com.torrovo.circuit.device.network.state.NetworkState

/**
 * EventBus event: the device's network connection changed.
 */
class NetworkStateData(networkState: NetworkState) : UiResult.Data<NetworkState>(networkState) {
    val networkState: NetworkState = data
}
