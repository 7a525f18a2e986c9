/*
 * Serves navigator requests from the JavaScript layer. Requests for user media run on the peer
 * connection thread, and the caller blocks until the stream exists. Geolocation is handled by the
 * nested implementation. A position request checks, in order, the fine location permission,
 * whether location is disabled and whether a system location manager exists. The first failed
 * check reports PERMISSION_DENIED, POSITION_UNAVAILABLE or an unavailable position. Only when all
 * checks pass does it ask for a single update, whose result reaches the observer through
 * GeolocationCallback.
 */
package unnamed

import android.content.Context
import android.location.Criteria
import android.os.Looper
import com.torrovo.circuit.sdk.core.js.handlers.MediaStreamHandler
import com.torrovo.circuit.sdk.core.js.handlers.NavigatorHandler
import com.torrovo.circuit.sdk.core.location.PositionError

class WebNavigatorHandler(val jsonManager: JsonManager, val peerConnectionManager: PeerConnectionManager, val geolocationManager: GeolocationManager) :
    NavigatorHandler {

    override fun createGeolocation(): NavigatorHandler.Geolocation {
        // Each call builds a new geolocation object that shares this handler's JSON and
        // geolocation managers.
        return GeolocationImpl(jsonManager, geolocationManager)
    }

    /**
     * Waits on the peer connection executor for the created stream, passing -1L as the wait
     * argument. The cast throws if the result is not a MediaStreamWrapper.
     */
    override fun getUserMedia(jsonMediaConstraints: String): MediaStreamHandler {
        SdkLogger.debug("PeerConnectionManager", "createLocalMediaStream: $jsonMediaConstraints")
        return peerConnectionManager.thread.executeAndWait(
            LocalMediaStreamCreator(peerConnectionManager, jsonMediaConstraints)::create,
            -1L
        ) as MediaStreamWrapper
    }

    class GeolocationImpl(
        val jsonManager: JsonManager,
        val geolocationManager: GeolocationManager
    ) : NavigatorHandler.Geolocation {

        override fun getCurrentPosition(callbackPointer: Long) {
            // The observer wraps the native callback pointer, and every outcome below is reported
            // through it.
            val observer: NavigatorHandler.Geolocation.GetPositionObserver = NavigatorHandler.Geolocation.GetPositionObserver(callbackPointer, jsonManager)
            // The cast requires an AndroidGeolocationManager and throws ClassCastException for any
            // other implementation.
            val manager = geolocationManager as AndroidGeolocationManager
            val context: Context = manager.context
            // The permission is checked first, so without it the result is PERMISSION_DENIED even
            // when location is also disabled.
            if (!CommonUtils.hasPermissions(context, arrayOf("android.permission.ACCESS_FINE_LOCATION"))) {
                observer.onPositionError(PositionError.PositionErrorCode.PERMISSION_DENIED)
            } else if (manager.isLocationDisabled()) {
                observer.onPositionError(PositionError.PositionErrorCode.POSITION_UNAVAILABLE)
            } else {
                val callback: GeolocationManager.Callback = GeolocationCallback(observer)
                val locationManager = manager.locationManager
                // A missing location manager goes through the callback and gives the same
                // POSITION_UNAVAILABLE error as disabled location.
                if (locationManager == null) {
                    callback.onPositionUnavailable()
                } else {
                    // The listener hands the fix to the callback, which serializes it for the
                    // observer.
                    val locationListener = GeopositionLocationListener(callback)
                    // one coarse, low-power fix delivered on the main thread
                    val criteria = Criteria()
                    criteria.accuracy = Criteria.ACCURACY_COARSE
                    criteria.powerRequirement = Criteria.POWER_LOW
                    locationManager.requestSingleUpdate(criteria, locationListener, Looper.getMainLooper())
                }
            }
        }
    }
}
