package unnamed

import com.torrovo.circuit.device.network.state.NetworkState

/**
 * The device's current network connection.
 */
interface NetworkManager {
    fun getNetworkState(): NetworkState

    /** The kind of the active network, as call diagnostics report it. */
    fun getNetworkType(): net.mirivio.protobuf.rtc.DeviceDiagnostics.NetworkType
}
