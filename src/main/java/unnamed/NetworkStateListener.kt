/*
 * Reports network changes to a callback. Once subscribed with the connectivity manager, it passes
 * the NetworkInfo of each network that becomes available, and null when one is lost or none is
 * found. subscribe and unsubscribe are synchronized and checked against the subscribed flag, so
 * repeated calls only log a warning. release does the same as unsubscribe.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest

class NetworkStateListener constructor(  private val connectivityManager: ConnectivityManager,
                                                       private val stateListener: (NetworkInfo?) -> Unit) :

   ConnectivityManager.NetworkCallback(),
   Subscription {

   override fun onAvailable(network: Network) {
      // getNetworkInfo can return null for a network the manager no longer knows, so this path can
      // also deliver null.
      val networkInfo = connectivityManager.getNetworkInfo(network)
      stateListener.invoke(networkInfo)
   }

   /**
    * Every lost network reports null, even if another matching network is still connected.
    */
   override fun onLost(network: Network) {
      // Notify listener that the network is gone
      stateListener.invoke(null)
      super.onLost(network)
   }

   override fun onUnavailable() {
      stateListener.invoke(null)
   }

   @Synchronized
   fun subscribe() {
      // This guard keeps the same callback from being registered twice.
      if (subscribed) {
         AppLogger.warning(TAG, "subscribe: already subscribed")
         return
      }

      // Listing several transports makes the request match a network with any one of them, not one
      // that has all of them.
      val networkFilter = NetworkRequest.Builder()
         .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
         .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
         .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
         .build()
      connectivityManager.registerNetworkCallback(networkFilter, this)
      // The flag is set only after registering succeeds, so a throwing register leaves the
      // listener unsubscribed.
      subscribed = true
   }

   @Synchronized
   override fun unsubscribe() {
      if (!subscribed) {
         AppLogger.warning(TAG, "unsubscribe: already not subscribed")
         return
      }
      connectivityManager.unregisterNetworkCallback(this)
      subscribed = false
   }

   override fun release() = unsubscribe()

   private var subscribed = false

   companion object {
      private const val TAG = "DefaultNetworkStateListener"
   }
}
