/*
 * Owns the current JavaScript engine and rebuilds it when switching between guest and regular
 * mode. Constructing the manager creates an engine at once in the given mode. restart swaps in a
 * new engine under the object's lock and tears down the old one afterwards. Each new engine loads
 * the interface script and calls loadServices with the guest flag and product name; script errors
 * are logged, and the engine is still returned.
 */
package unnamed

import android.content.Context
import com.torrovo.circuit.sdk.core.js.JSEngine
import com.torrovo.circuit.sdk.core.js.JSException
import com.torrovo.circuit.sdk.core.js.handlers.AudioHandler
import com.torrovo.circuit.sdk.core.js.handlers.ConsoleHandler
import com.torrovo.circuit.sdk.core.js.handlers.DeviceStatisticsHandler
import com.torrovo.circuit.sdk.core.js.handlers.DocumentHandler
import com.torrovo.circuit.sdk.core.js.handlers.ExchangeConnSvcHandler
import com.torrovo.circuit.sdk.core.js.handlers.HttpHandler
import com.torrovo.circuit.sdk.core.js.handlers.LocalStoreSvcHandler
import com.torrovo.circuit.sdk.core.js.handlers.NavigatorHandler
import com.torrovo.circuit.sdk.core.js.handlers.NotificationSvcHandler
import com.torrovo.circuit.sdk.core.js.handlers.RTCPeerConnectionHandler
import com.torrovo.circuit.sdk.core.js.handlers.WebSocketHandler

class JsEngineManager(
    guestMode: Boolean,
    sessionStore: TenantSettings,
    private val appContext: Context,
    deviceStatisticsManager: DeviceStatistics,
    private val jsonManager: JsonManager,
    private val audio: AudioHandler,
    private val console: ConsoleHandler,
    private val deviceStatistics: DeviceStatisticsHandler,
    private val document: DocumentHandler,
    private val exchangeConnSvc: ExchangeConnSvcHandler,
    private val http: HttpHandler,
    private val localStoreSvc: LocalStoreSvcHandler,
    private val navigator: NavigatorHandler,
    private val notificationSvc: NotificationSvcHandler,
    private val rtcPeerConnection: RTCPeerConnectionHandler,
    private val webSocket: WebSocketHandler,
    circuitSdk: CircuitSdk
) {

    /**
     * The mode of the current engine, changed only inside restart's lock together with jsEngine.
     */
    var guestMode = guestMode
        private set
    /**
     * Built during construction, so creating this manager already runs the engine's script
     * loading.
     */
    var jsEngine = createEngine(guestMode)
        private set

    fun restart(requestGuest: Boolean) {
        SdkLogger.info(TAG, "restart: requestGuest=$requestGuest")

        // The mode check and swap are atomic with respect to other restart calls. A request for
        // the mode already loaded returns early and leaves the engine untouched. The new engine is
        // fully built while the lock is held.
        val previousEngine = synchronized(this) {
            if (guestMode == requestGuest) {
                SdkLogger.warning(TAG, "restart: already loaded in desired mode: guest: $guestMode")
                return
            }
            val previous = jsEngine
            jsEngine = createEngine(requestGuest)
            guestMode = requestGuest
            previous
        }

        // the replaced engine is disposed outside the lock
        SdkLogger.info("JSEngine", "dispose")
        // The executor is shut down first. getAndSet(false) lets the native destructor run only if
        // the engine was initialized, and at most once.
        previousEngine.executor.shutdown()
        if (previousEngine.initialized.getAndSet(false)) {
            previousEngine.nativeDestructor(previousEngine.nativePointer)
        } else {
            SdkLogger.warning("JSEngine", "dispose: not initialized")
        }
    }

    private fun createEngine(guestLogin: Boolean): JSEngine {
        val jsEngine =
            JSEngine(
                appContext.assets,
                jsonManager,
                audio,
                console,
                deviceStatistics,
                document,
                exchangeConnSvc,
                http,
                localStoreSvc,
                navigator,
                notificationSvc,
                rtcPeerConnection,
                webSocket
            )

        // checkInitialized runs before each native call. A JSException from any step is logged,
        // and the engine is returned even if loadServices never ran.
        try {
            jsEngine.run {
                checkInitialized()
                nativeIncludeJavascript(nativePointer,"js/impInterface.js" )

                // loadServices receives two strings: the guest flag as "true" or "false", and the
                // product name passed through ConversationUtils.toJsonString.
                val arguments = arrayOfNulls<String>(2)
                arguments[0] = if (guestLogin) "true" else "false"
                arguments[1] = ConversationUtils.toJsonString(JsConfig.productName)

                checkInitialized()
                nativeCallJavascript(nativePointer, "loadServices", arguments, null)
            }
        } catch (ex: JSException) {
            SdkLogger.logException(TAG, ex)
        }

        return jsEngine
    }

    companion object {
        private const val TAG = "JSManager"
    }
}
