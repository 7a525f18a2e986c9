package unnamed

import android.content.Context
import android.location.LocationManager

/**
 * [GeolocationManager] on the system's LocationManager: location counts as on while the GPS or
 * the network provider is enabled.
 */
class AndroidGeolocationManager(val context: Context) : GeolocationManager {

    val locationManager: LocationManager?
        get() = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

    override val isLocationEnabled: Boolean
        get() = locationManager?.let {
            it.isProviderEnabled(LocationManager.GPS_PROVIDER) || it.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } ?: false

    fun isLocationDisabled(): Boolean = !isLocationEnabled
}
