package unnamed

import com.torrovo.circuit.sdk.core.location.Geoposition

/**
 * The device's location service as the JS engine's navigator and the settings screen see it.
 */
interface GeolocationManager {
    /** Whether a location provider is switched on. */
    val isLocationEnabled: Boolean

    /** Hears the result of one position request. */
    interface Callback {
        fun onPositionReceived(position: Geoposition)
        fun onPositionUnavailable()
    }
}
