/*
 * Forwards Android location updates to a geolocation callback as Geoposition values. Disabling a
 * provider reports the position as unavailable, while status changes and enabling a provider are
 * ignored.
 */
package unnamed

import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import com.torrovo.circuit.sdk.core.location.Geoposition

class GeopositionLocationListener(private val listener: GeolocationManager.Callback) : LocationListener {
    override fun onLocationChanged(location: Location) {
        listener.onPositionReceived(Geoposition(location))
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
    override fun onProviderEnabled(provider: String) {}
    override fun onProviderDisabled(provider: String) {
        listener.onPositionUnavailable()
    }
}
