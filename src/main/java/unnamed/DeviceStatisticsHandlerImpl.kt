/*
 * Serves device statistics to the JS handler layer. getStatistics returns a new StatisticsImpl
 * over the same DeviceStatistics and NetworkManager, and each getter reads its value at call time
 * rather than caching it. Memory, core and CPU figures come from DeviceStatistics, while link
 * speed and network type come from the NetworkManager. The NetworkManager must be a
 * NetworkManagerImpl, or the casts throw.
 */
package unnamed

import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiInfo

import com.torrovo.circuit.device.network.NetworkManagerImpl
import com.torrovo.circuit.sdk.core.js.handlers.DeviceStatisticsHandler

class DeviceStatisticsHandlerImpl(
    private val statisticsManager: DeviceStatistics,
    private val networkManager: NetworkManager
) : DeviceStatisticsHandler {

    class StatisticsImpl(
        private val statisticsManager: DeviceStatistics,
        private val networkManager: NetworkManager
    ) : DeviceStatisticsHandler.Statistics {
        override fun getAvailableRamApp(): Double =
            statisticsManager.getFreeMemoryMb()

        override fun getAvailableRamDevice(): Double =
            statisticsManager.getAvailableMemoryMb()

        override fun getLinkSpeed(): Long {
            val manager = networkManager as NetworkManagerImpl
            // Locking the manager serializes this read with any other code that synchronizes on
            // the same instance.
            synchronized(manager) {
                val activeNetworkInfo: NetworkInfo? = manager.connectivityManager.activeNetworkInfo
                val connectionInfo: WifiInfo = manager.wifiManager.connectionInfo
                val linkSpeed = connectionInfo.linkSpeed
                // With no active network the result is 0, even when Wi-Fi reports a speed.
                if (activeNetworkInfo == null) {
                    return 0L
                }
                if (linkSpeed > 0) {
                    // WifiInfo reports Mbps, so 54 becomes 55296, close to the Kbps scale of the
                    // fallback bandwidth.
                    return 1024L * linkSpeed
                }
                // No Wi-Fi link speed: use the upstream bandwidth of the network matching the active one
                val network: Network = manager.connectivityManager.allNetworks.firstOrNull {
                    val networkInfo: NetworkInfo? = manager.connectivityManager.getNetworkInfo(it)
                    // A match needs the same type and subtype as the active network. If no network
                    // matches, or its capabilities are null, the result is 0.
                    networkInfo != null && networkInfo.type == activeNetworkInfo.type &&
                        networkInfo.subtype == activeNetworkInfo.subtype
                } ?: return 0L
                val networkCapabilities: NetworkCapabilities? =
                    manager.connectivityManager.getNetworkCapabilities(network)
                return networkCapabilities?.linkUpstreamBandwidthKbps?.toLong() ?: 0L
            }
        }

        override fun getNetworkType(): String =
            (networkManager as NetworkManagerImpl).getNetworkType().toString()

        override fun getNumberOfCores(): Long =
            statisticsManager.runtime.availableProcessors().toLong()

        override fun getUsagePerCore(): DoubleArray =
            statisticsManager.getUsagePerCore()

        override fun getUsedRamApp(): Double =
            statisticsManager.getUsedHeapMb()

        override fun getUsedRamDevice(): Double =
            statisticsManager.getUsedMemoryMb()

        override fun getVirtualMemory(): Double =
            -1.0
    }

    override fun getStatistics(): DeviceStatisticsHandler.Statistics =
        StatisticsImpl(statisticsManager, networkManager)

}
