package unnamed

import android.content.Context
import android.location.LocationManager

/**
 * [GeolocationManager] over the platform's LocationManager.
 */
class AndroidGeolocationManager(val context: Context) : GeolocationManager {
    /** Null on a device without a location service. */
    val locationManager: LocationManager?
        get() = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

    /** True when neither GPS nor the network provider is on (or there is no location service). */
    fun isLocationDisabled(): Boolean {
        val manager = locationManager ?: return true
        return !manager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
            !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    override val isLocationEnabled: Boolean
        get() = !isLocationDisabled()
}
