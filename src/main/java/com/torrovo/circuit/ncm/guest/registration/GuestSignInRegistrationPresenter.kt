/*
 * Runs guest sign-in from a link URI. The constructor takes the token, host and full URI from it;
 * show saves the entered names and, through the restart helper's callback, registerGuestSession
 * connects and registers the guest in a coroutine. Both success and failure end in
 * openWaitingRoom, which passes error text, conversation id and host to the router. attach sets
 * signInBlocked, and from then on show, registerGuestSession and a WAITING event send the user
 * back via backToCircuit instead. The instance registers on the EventBus when built and needs
 * dispose to unregister it and clear the crash-reporting keys.
 */
package com.torrovo.circuit.ncm.guest.registration

import android.app.Activity
import android.net.Uri
import com.torrovo.circuit.R
import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.sdk.core.js.JSException
import com.torrovo.circuit.sdk.model.GuestData
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.AppModeTracker
import unnamed.AppResources
import unnamed.BlRestartHelper
import unnamed.ChatPanel
import unnamed.CoroutineDispatchers
import unnamed.CrashReportingHelper
import unnamed.GuestDataStore
import unnamed.GuestRegistrationService
import unnamed.AppLogger
import unnamed.NumberedEventHandler
import unnamed.RegistrationManager
import unnamed.RegistrationStateEvent
import unnamed.SessionStore
import unnamed.ValueStore
import unnamed.awaitResultCall
import unnamed.findErrorTextResId
import unnamed.unwrapCause

class GuestSignInRegistrationPresenter(
    data: Uri,
    private val router: NumberedEventHandler,
    private val appResources: AppResources,
    private val eventBus: EventBus,
    private val guestDataStore: GuestDataStore,
    private val sessionStore: SessionStore,
    private val serverUrlHandler: ValueStore,
    private val guestRegistrationSvc: GuestRegistrationService,
    private val registrationManager: RegistrationManager,
    appModeTracker: AppModeTracker,
    private val crashlyticsConfig: CrashReportingHelper,
    private val coroutineScope: CoroutineScope,
    private val blRestartHelper: BlRestartHelper,
    private val dispatchers: CoroutineDispatchers
) : ChatPanel {

    companion object {
        private const val TAG = "GuestSignInRegistrationPresenter"
        /**
         * Delay in milliseconds (3 s) before going back when attach cancels a running
         * registration.
         */
        private const val BACK_TO_CIRCUIT_DELAY = 3000L
        private const val GUEST_FIRST_NAME = "guest_first_name"
        private const val GUEST_LAST_NAME = "guest_last_name"
        private const val GUEST_URI = "guest_uri"
        private const val GUEST_REGION_ID = "guest_region_id"
        private const val GUEST_USER_ID = "guest_user_id"
        private const val SERVER_ADDRESS = "serverAddress"

        /**
         * Lives in the companion, so it takes the presenter to reach its private router; empty
         * strings stand for no error, no conversation and no host.
         */
        fun openWaitingRoom(
            presenter: GuestSignInRegistrationPresenter,
            errorText: String = "",
            convId: String = "",
            host: String = ""
        ) {
            AppLogger.i(TAG, "openWaitingRoom")
            presenter.router.onEvent(errorText, convId, host)
        }
    }

    private var host: String = ""
    private var firstName: String? = null
    private var lastName: String? = null
    private var guestUri: String = ""
    private var token: String = ""
    /**
     * Kept so attach can see whether registration is still running and cancel it.
     */
    private var registerJob: Job? = null
    private var backJob: Job? = null
    /**
     * Set only by attach and never reset here.
     */
    private var signInBlocked = false
    private var activity: Activity? = null
    private var regionId: String? = null

    init {
        // Android's getQueryParameter throws on opaque URIs. When the URI is opaque, token and
        // guestUri stay empty, and registerGuestSession then shows the invalid-link error.
        if (data.isOpaque) {
            AppLogger.w(TAG, "Failed to register guest: not hierarchical URI.")
        } else {
            token = data.getQueryParameter("token").orEmpty()
            host = data.host.orEmpty()
            guestUri = data.toString()
        }
        // Registered before show runs, so registration events can arrive at any time until
        // dispose.
        eventBus.register(this)
    }

    override fun show(firstName: String, lastName: String, regionId: String?) {
        // After attach, a late call must not start a new sign-in.
        if (signInBlocked) {
            AppLogger.i(TAG, "signIn: signIn was blocked")
            return
        }
        AppLogger.i(TAG, "signIn()")
        this.firstName = firstName
        this.lastName = lastName
        this.regionId = regionId
        // Names and URI are saved under the guest keys, next to the in-memory fields.
        val store = guestDataStore.store
        val uri = guestUri
        store.putString(GUEST_FIRST_NAME, firstName)
        store.putString(GUEST_LAST_NAME, lastName)
        store.putString(GUEST_URI, uri)
        // Without a region, any region stored earlier is left as it is.
        if (regionId != null) {
            guestDataStore.store.putString(GUEST_REGION_ID, regionId)
        }
        // Registration runs only from the helper's callback, after any restart it needs.
        blRestartHelper.restartBlToGuestIfNeeded {
            registerGuestSession()
        }
    }

    override fun hide() {
        sessionStore.setAutoLogin(false)
    }

    override fun getTitle(): String? {
        return regionId
    }

    override fun attach(activity: Activity) {
        AppLogger.i(TAG, "blockSignInAndBackToCircuit")
        signInBlocked = true
        this.activity = activity
        // An in-flight registration is cancelled and the return waits 3 s on the IO dispatcher;
        // otherwise the return happens at once.
        if (registerJob?.isActive == true) {
            registerJob?.cancel()
            backJob = coroutineScope.launch(dispatchers.ioDispatcher) {
                delay(BACK_TO_CIRCUIT_DELAY)
                backToCircuit()
            }
        } else {
            backToCircuit()
        }
    }

    override fun dispose() {
        eventBus.unregister(this)
        crashlyticsConfig.crashlytics.setUserId("")
        crashlyticsConfig.crashlytics.setCustomKey(SERVER_ADDRESS, "")
        activity = null
    }

    /**
     * Names are read back from the store, because the fields may be null on this instance.
     */
    override fun detach() {
        firstName = guestDataStore.firstName
        lastName = guestDataStore.lastName
        registerGuestSession()
    }

    private fun backToCircuit() {
        AppLogger.i(TAG, "backToCircuit")
        // Stops a pending delayed return, so a direct call does not go back a second time later.
        backJob?.cancel()
        val act = activity
        // With no attached activity (before attach or after dispose), nothing happens.
        if (act != null) {
            blRestartHelper.backToCircuit(act) {
                act.finish()
            }
        }
    }

    private fun registerGuestSession() {
        // Checked again because the restart callback may run after attach.
        if (signInBlocked) {
            AppLogger.i(TAG, "registerGuestSession: signIn was blocked")
            backToCircuit()
            return
        }

        val firstName = firstName
        val lastName = lastName
        // Either name may be missing, for example when detach finds nothing stored.
        if (firstName == null || lastName == null) {
            AppLogger.w(TAG, "registerGuestSession: firstName and lastName are null")
            return
        }

        // The token is empty when init received an opaque URI or the link has no token.
        if (token.isEmpty() || guestUri.isEmpty()) {
            val errorText = appResources.getString(R.string.res_GuestError_InvalidLink)
            openWaitingRoom(this, errorText, host = host)
            return
        }

        // The job is stored so attach can cancel it.
        registerJob = coroutineScope.launch {

            var errorText = ""
            try {
                val guestData = GuestData(token, firstName, lastName)

                // The host is written first, so key, value and label are read after the update.
                serverUrlHandler.setValue(host)

                val response = guestRegistrationSvc
                    .connectAndRegisterGuestAdapter(
                        host,
                        serverUrlHandler.getKey(),
                        serverUrlHandler.getValue(),
                        serverUrlHandler.getLabel(),
                        guestData
                    )
                    .awaitResultCall()
                AppLogger.i(TAG, "signInAsGuest: success")
                val guestUserId = response.userId

                guestDataStore.store.putString(GUEST_USER_ID, guestUserId)

                // The waiting room opens with the new conversation id before the crash-reporting
                // keys are set.
                openWaitingRoom(this@GuestSignInRegistrationPresenter, convId = response.convId, host = host)


                val userId = guestDataStore.userId
                val serverAddress = sessionStore.serverUrl.orEmpty()

                crashlyticsConfig.crashlytics.setUserId(userId)
                crashlyticsConfig.crashlytics.setCustomKey(SERVER_ADDRESS, serverAddress)

            } catch (ex: Exception) {
                // Cancellation from attach is logged and dropped; no waiting room opens.
                if (ex is CancellationException) {
                    AppLogger.i(TAG, "signInAsGuest: cancel")
                    return@launch
                }
                AppLogger.w(TAG, "signInAsGuest: fail")

                // The manager hears of any other failure before the error text is worked out.
                registrationManager.handleConnectFailed()
                val cause = ex.unwrapCause()
                if (cause is JSException) {
                    // Only one quote at each end is removed, so a message of "abc" with its quotes
                    // becomes abc, while a message without quotes is unchanged.
                    val errorReceived =
                        cause.message?.replace("""^"|"$""".toRegex(), "") // strip the surrounding quotes
                    if (errorReceived != null) {
                        val errorTextResId = appResources.findErrorTextResId(errorReceived)
                        // Zero means no matching string resource. errorText then stays empty, and
                        // the waiting room opens with no error.
                        if (errorTextResId != 0) {
                            errorText = appResources.getString(errorTextResId)
                        }
                    }
                }
                openWaitingRoom(this@GuestSignInRegistrationPresenter, errorText, host = host)
            }
        }
    }

    @Subscribe
    fun onRegistrationStateChanged(event: RegistrationStateEvent) {
        val state =
            event.state
        AppLogger.i(TAG, "onRegistrationStateChanged: $state")
        // Compares the state constants by identity; states other than CONNECTED and WAITING are
        // only logged.
        if (RegistrationState.CONNECTED === state) {
            registrationManager.handleConnectSucceed()
        } else if (RegistrationState.WAITING === state) {
            // A WAITING state after attach sends the user back; otherwise the waiting room opens
            // with no error or conversation.
            if (signInBlocked) {
                AppLogger.i(TAG, "onRegistrationStateChanged: signIn was blocked")
                backToCircuit()
            } else {
                openWaitingRoom(this, host = host)
            }
        }
    }
}
