/*
 * Reports the device's connectivity as NetworkState and NetworkType values. It posts
 * NetworkStateData on the event bus whenever the connectivity callback reports a change. The
 * system services are fetched once at construction. activeNetworkInfo is overwritten both by the
 * callback and by each getter, all under this instance's monitor, so a callback update and a
 * getter call never interleave. On Wi-Fi changes only byte sums of the BSSID and SSID are logged,
 * never their raw text.
 */
package com.torrovo.circuit.device.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import com.torrovo.circuit.device.network.state.NetworkState
import java.nio.charset.Charset
import net.mirivio.protobuf.rtc.DeviceDiagnostics.NetworkType
import unnamed.AppLogger
import unnamed.ConnectivityNetworkCallback
import unnamed.EventBus
import unnamed.NetworkManager
import unnamed.NetworkStateData
import unnamed.Subscription

@SuppressLint("WifiManagerPotentialLeak")
class NetworkManagerImpl(
    appContext: Context,
    private val eventBus: EventBus
) : NetworkManager {

    /**
     * Throws ClassCastException if the service has another type; a null service fails at the
     * non-null assertion instead.
     */
    internal val connectivityManager: ConnectivityManager = run {
        val service = appContext.getSystemService(Context.CONNECTIVITY_SERVICE)
        if (service != null && service !is ConnectivityManager) {
            throw ClassCastException(
                "Expected value type " + ConnectivityManager::class.java.canonicalName +
                        ". Actual is " + service.javaClass.canonicalName
            )
        }
        service!!
    }
    internal val wifiManager: WifiManager = run {
        val service = appContext.getSystemService(Context.WIFI_SERVICE)
        if (service != null && service !is WifiManager) {
            throw ClassCastException(
                "Expected value type " + WifiManager::class.java.canonicalName +
                        ". Actual is " + service.javaClass.canonicalName
            )
        }
        service!!
    }
    /**
     * Created once at construction in full Wi-Fi mode under a fixed tag.
     */
    internal val wakeLock: WifiManager.WifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "impWifiLock")

    /**
     * Snapshot taken at construction. It is replaced by each callback and by each getter call.
     */
    private var activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo

    internal val connectivityMonitor: ConnectivityNetworkCallback

    init {
        // The callback receives the new active NetworkInfo, possibly null, and holds the same
        // monitor as the @Synchronized getters while updating the cache.
        this.connectivityMonitor = ConnectivityNetworkCallback(connectivityManager) { networkInfo: NetworkInfo? ->
            synchronized(this@NetworkManagerImpl) {
                activeNetworkInfo = networkInfo
                val networkState = networkInfo.toNetworkState()

                // If on Wi-Fi, log the BSSID/SSID
                // do not disclose exact values of this information
                if (NetworkState.WIFI === networkState) {
                    val wifiInfo = this@NetworkManagerImpl.wifiManager.connectionInfo
                    if (wifiInfo != null) {
                        // do not log exact value of Wi-Fi ap info in changes
                        // just log the hash code of the bssid & ssid
                        AppLogger.info(
                            "NetworkManagerImpl",
                            "onReceive: Wi-Fi details: BSSID hash: "
                                    + hashAddress(wifiInfo.bssid) + ", " + "SSID hash: "
                                    + hashAddress(wifiInfo.ssid)
                        )
                    }
                }
                // Posted for every change, including a drop to NONE, so subscribers also see
                // disconnects.
                eventBus.post(NetworkStateData(networkState))
            }
        }
    }

    @Synchronized
    override fun getNetworkState(): NetworkState {
        // Re-reads the active network instead of trusting the cache, so the result reflects the
        // current network even if no callback has arrived.
        activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo.toNetworkState()
    }

    @Synchronized
    override fun getNetworkType(): NetworkType {
        val networkInfo = connectivityManager.activeNetworkInfo
        activeNetworkInfo = networkInfo
        // A null or disconnected network yields NONE before the type is examined.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return NetworkType.NONE
        }

        when (networkInfo.getType()) {
            // Ethernet is reported as WIFI here, while toNetworkState gives it its own ETHERNET
            // state.
            ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_ETHERNET -> return NetworkType.WIFI
            ConnectivityManager.TYPE_MOBILE -> when (networkInfo.getSubtype()) {
                TelephonyManager.NETWORK_TYPE_EDGE -> return NetworkType.EDGE
                TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_EVDO_B -> return NetworkType._3G
                TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> return NetworkType.CDMA1x
                TelephonyManager.NETWORK_TYPE_GPRS -> return NetworkType.GPRS
                // HSPAP is grouped with LTE. Any mobile subtype not listed falls through to
                // CDMA1x.
                TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_HSPAP -> return NetworkType.LTE
                else -> return NetworkType.CDMA1x
            }
        }
        // Reached for connected transports other than Wi-Fi, Ethernet or mobile, such as
        // Bluetooth, which toNetworkState reports as BLUETOOTH.
        return NetworkType.NONE
    }

    // Sum of the UTF-8 bytes, so the raw value is never logged
    private fun hashAddress(address: String?): String {
        if (address != null) {
            val ba = address.toByteArray(Charset.forName("UTF-8"))
            var code = 0
            for (b in ba) {
                code += b.toInt()
            }
            return code.toString()
        }
        return ""
    }

    /**
     * Shared by the callback and getNetworkState. A null or disconnected network maps to NONE, and
     * a connected but unlisted type maps to UNKNOWN.
     */
    private fun NetworkInfo?.toNetworkState(): NetworkState{
        if (this != null && this.isConnected) {
            when (this.type) {
                ConnectivityManager.TYPE_WIFI ->
                    return NetworkState.WIFI

                ConnectivityManager.TYPE_MOBILE ->
                    return NetworkState.CELL_DATA

                ConnectivityManager.TYPE_ETHERNET ->
                    return NetworkState.ETHERNET

                ConnectivityManager.TYPE_BLUETOOTH ->
                    return NetworkState.BLUETOOTH

                else ->
                    return NetworkState.UNKNOWN
            }
        } else {
            return NetworkState.NONE
        }
    }
}
