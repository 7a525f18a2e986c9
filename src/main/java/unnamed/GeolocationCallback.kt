/*
 * Forwards a geolocation result to a JavaScript position observer. A position is serialized to
 * JSON and passed to the native success callback along with the observer's pointer. A missing
 * position becomes a POSITION_UNAVAILABLE error.
 */
package unnamed

import com.torrovo.circuit.sdk.core.js.JSException
import com.torrovo.circuit.sdk.core.js.handlers.NavigatorHandler
import com.torrovo.circuit.sdk.core.location.Geoposition
import com.torrovo.circuit.sdk.core.location.PositionError
import org.json.JSONException

class GeolocationCallback(val observer: NavigatorHandler.Geolocation.GetPositionObserver) : GeolocationManager.Callback {

    override fun onPositionReceived(position: Geoposition) {
        try {
            val json = observer.positionErrorSerializer.toJson(position)
            observer.nativeOnSuccess(observer.nativeCallbackPointer, json)
        } catch (e: JSONException) {
            observer.onPositionError(PositionError.PositionErrorCode.UNKNOWN_ERROR)
        } catch (e: JSException) {
            SdkLogger.logException("GetPositionObserver", e)
        }
    }

    override fun onPositionUnavailable() {
        observer.onPositionError(PositionError.PositionErrorCode.POSITION_UNAVAILABLE)
    }
}
