/*
 * Declares the callbacks for reporting a new position or the lack of one.
 */
package unnamed

import com.torrovo.circuit.sdk.core.location.Geoposition

interface GeolocationProvider {
   interface Listener {
      fun onLocationUpdate(location: Geoposition)
      fun onLocationUnavailable()
   }
}
