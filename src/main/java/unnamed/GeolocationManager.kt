package unnamed

import com.torrovo.circuit.sdk.core.location.Geoposition

/**
 * The device's location as the app reads it: whether location is switched on, and the callbacks
 * that a position request (Callback) or a running watch (Listener) reports to.
 */
interface GeolocationManager {

    val isLocationEnabled: Boolean

    interface Callback {
        fun onPositionReceived(position: Geoposition)

        fun onPositionUnavailable()
    }

    interface Listener {
        fun onLocation(position: Geoposition)

        fun onDisabled()
    }
}
