/*
 * Wakes the registration state machine while the app is in the background and runs one
 * connectivity request once registration reports REGISTERED. It then asks the state machine to
 * sleep again. pingInBackground sets pending and subscribes this object to the event bus, and
 * onRegistrationStateChanged clears the flag, unsubscribes and pings. Neither request is made
 * during an active call or while visibilityStateData reports visible.
 */
package unnamed

import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.common.registration.RegistrationManagerRequest
import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.util.VisibilityStateData
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FcmPingHelper(
    private val registrationSvc: RegistrationStateSource,
    private val eventBus: EventBus,
    private val registrationManager: RegistrationManager,
    private val visibilityStateData: VisibilityStateData
) {
    /**
     * True from a wake-up request until the first REGISTERED event is handled, so unrelated
     * REGISTERED events do not trigger a ping.
     */
    private var pending = false

    fun go2Sleep() {
        AppLogger.info("FcmPingHelper", "go2Sleep}")
        if (!registrationManager.activeCall && !visibilityStateData.isVisible()) {
            // Requests to the state machine are made while holding the registrationManager's
            // monitor.
            synchronized(registrationManager) {
                AppLogger.info("RegistrationManager", "forceGo2Sleep")
                registrationManager.stateMachine.register(RegistrationManagerRequest.GO_2_SLEEP)
            }
        } else {
            AppLogger.info("FcmPingHelper", "No need to go2Sleep")
        }
    }

    fun pingInBackground() {
        AppLogger.info("FcmPingHelper", "pingInBackground")
        if (!registrationManager.activeCall && !visibilityStateData.isVisible()) {
            pending = true
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this)
            }
            synchronized(registrationManager) {
                AppLogger.info("RegistrationManager", "forceWakeup")
                registrationManager.stateMachine.register(RegistrationManagerRequest.WAKE_UP)
            }
        } else {
            AppLogger.info("FcmPingHelper", "No need to pingInBackground")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRegistrationStateChanged(event: RegistrationStateEvent) {
        val state = event.registrationState
        // Any state other than REGISTERED, or any event arriving with no ping pending, is ignored
        // and leaves the subscription in place.
        if (state != null && pending && state === RegistrationState.REGISTERED) {
            pending = false
            if (eventBus.isRegistered(this)) {
                eventBus.unregister(this)
            }
            AppLogger.debug("FcmPingHelper", "ping")
            try {
                registrationSvc.connectivity().execute()
            } catch (e: JsCallException) {
                AppLogger.errorWithThrowable("FcmPingHelper", e)
            }
            // Runs even when the ping threw, and checks the call and visibility state again before
            // sleeping.
            go2Sleep()
        }
    }
}
