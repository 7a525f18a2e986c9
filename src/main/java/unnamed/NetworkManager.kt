package unnamed

import com.torrovo.circuit.device.network.state.NetworkState

/**
 * The device's current network connection.
 */
interface NetworkManager {
    fun getNetworkState(): NetworkState
}
