package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo

/**
 * Listens to the device's default network once started: each change (a network gained, changed or
 * lost) hands the active network's info, or null, to [onChange]. Unsubscribing stops it.
 */
class ConnectivityNetworkCallback(
    private val connectivityManager: ConnectivityManager,
    private val onChange: (NetworkInfo?) -> Unit
) : Subscription {

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = onChange(connectivityManager.activeNetworkInfo)
        override fun onLost(network: Network) = onChange(connectivityManager.activeNetworkInfo)
        override fun onCapabilitiesChanged(network: Network, capabilities: android.net.NetworkCapabilities) =
            onChange(connectivityManager.activeNetworkInfo)
    }

    @Volatile
    private var registered = false

    @Synchronized
    fun start() {
        if (!registered) {
            registered = true
            connectivityManager.registerDefaultNetworkCallback(callback)
        }
    }

    @Synchronized
    override fun unsubscribe() {
        if (registered) {
            registered = false
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }

    override fun release() = unsubscribe()
}
