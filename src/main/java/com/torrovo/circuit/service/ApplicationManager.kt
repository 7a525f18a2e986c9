/*
 * Runs app-wide startup and reacts to events on the event bus. onStart registers system receivers,
 * starts connectivity monitoring, opens local storage through startRegularMode and subscribes this
 * object to the bus once. After that, the @Subscribe methods do the following: suspend and restore
 * call media around cellular calls, send the user to login after client HTTP errors or an SSO
 * relogin, sign out when the session closes, refresh registration after a connection while the app
 * sleeps, and copy telephony, agent and recording data into their stores. onStart, the HTTP
 * handler and the connection handler all read isAppSleep. The two cellular flags carry state from
 * the start event of a cellular call to its end event.
 */
package com.torrovo.circuit.service

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.PowerManager
import android.widget.Toast
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.states.ApplicationManagerState
import com.torrovo.circuit.device.network.NetworkManagerImpl
import com.torrovo.circuit.ncm.signin.startup.ServiceConnector
import com.torrovo.circuit.ncm.telephony.TelephonyService
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import com.torrovo.circuit.sdk.services.v2.RegularRegistrationSvc
import com.torrovo.circuit.util.VisibilityStateData
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.user.TelephonyData
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityLifecycleListener
import unnamed.ActivityLifecycleHandlerImpl
import unnamed.NullableBooleanResult
import unnamed.CoroutineDispatchers
import unnamed.AppPreferences
import unnamed.EventBus
import unnamed.AppLogger
import unnamed.AppModeTracker
import unnamed.ApplicationManagerStateHolder
import unnamed.BluetoothHeadsetManager
import unnamed.TranscriptionInfoEvent
import unnamed.CallRecordingInfoReceivedEvent
import unnamed.CallRecordingStore
import unnamed.CallResourcesManager
import unnamed.CellularCallStateData
import unnamed.ConversationPositions
import unnamed.ConversationSvc
import unnamed.ConversationsLoadCompleteEvent
import unnamed.ConversationsLoadState
import org.greenrobot.eventbus.Subscribe
import unnamed.HttpResponseEvent
import unnamed.JabraClientManager
import dagger.Lazy
import unnamed.MediaHandlerTask
import unnamed.MobileBreakoutPresenter
import unnamed.NetworkManager
import unnamed.AppUpdateReceiver
import unnamed.PowerSaveModeReceiver
import unnamed.RegistrationManager
import unnamed.NoDataEvent
import unnamed.VoidRequest
import unnamed.SessionStore
import unnamed.NoOpEventSubscriber
import unnamed.SoundManager
import rx.subscriptions.CompositeSubscription
import unnamed.TelephonyDataWrapper
import unnamed.TranscriptionStateStore
import unnamed.await
import unnamed.toObservable
import unnamed.ConversationUtils
import unnamed.getValue
import unnamed.setValue

/**
 * Every collaborator is passed in through the constructor. The ServiceConnector, TelephonyService
 * and ConversationPositions are wrapped in dagger Lazy, so each is created only when a handler
 * first calls get() on it.
 */
class ApplicationManager(
        context: Context,
        private val eventBus: EventBus,
        private val callRecordingStore: CallRecordingStore,
        private val sessionStore: SessionStore,
        private val conversationSvc: ConversationSvc,
        private val callControlSvc: CallControlSvc,
        private val registrationSvc: RegularRegistrationSvc,
        private val registrationManager: RegistrationManager,
        private val localStoreManager: LocalStoreManager,
        private val jabraClientManager: JabraClientManager,
        private val networkManager: NetworkManager,
        private val mobileBreakoutPresenter: MobileBreakoutPresenter,
        private val serviceConnector: Lazy<ServiceConnector>,
        private val soundManager: SoundManager,
        private val callResourcesManager: CallResourcesManager,
        private val bluetoothService: BluetoothHeadsetManager,
        private val appModeTracker: AppModeTracker,
        private val activityLifecycleHandler: ActivityLifecycleListener,
        private val appVisibilityStateData: VisibilityStateData,
        private val telephonyService: Lazy<TelephonyService>,
        private val conversationPositionStore: Lazy<ConversationPositions>,
        private val appCoroutineScope: AppPreferences,
        private val appCoroutineDispatchers: CoroutineDispatchers,
        private val transcriptionStore: TranscriptionStateStore) {

    // true while call resources are suspended for a cellular call
    private var cellularCallActive = false

    // whether the call resources were in use when they were suspended
    private var resumeCallOnEnd = false

    /**
     * onStart registers these receivers on the application context, so they are tied to the
     * application and not to any activity.
     */
    private val powerSaveReceiver = PowerSaveModeReceiver()
    private val packageReplacedReceiver = AppUpdateReceiver()

    /**
     * Holds each Rx subscription that onCellularCallStateEvent creates.
     */
    private val disposables = CompositeSubscription()
    /**
     * The application context must be a CircuitApplication. If it is not, construction fails with
     * a ClassCastException that names the actual class.
     */
    private val application: CircuitApplication = context.applicationContext.let {
        it as? CircuitApplication ?: throw ClassCastException(
                "Expected value type ${CircuitApplication::class.java.canonicalName}. Actual is ${it?.javaClass?.canonicalName}")
    }
    /**
     * Backed by an AtomicBoolean through the imported getValue/setValue delegates, so reads and
     * writes from handlers on different threads see the latest value. Only this class can set it.
     */
    var isRunning: Boolean by AtomicBoolean(false)
        private set
    /**
     * Set to true as the last step of onStart, after the bundle has been handled.
     */
    var isOnStartCompleted: Boolean by AtomicBoolean(false)

    // the app sleeps unless it is in focus, the screen is on and the keyguard is not shown
    val isAppSleep: Boolean
        get() {
            // Once the app is in focus, it counts as awake only if the screen is interactive and
            // the keyguard is in restricted input mode. If the KeyguardManager is missing, the app
            // counts as awake.
            if (appVisibilityStateData.isAppInFocus) {
                val service = application.getSystemService(Context.POWER_SERVICE)
                val pm = if (service != null) {
                    service as? PowerManager ?: throw ClassCastException(
                            "Expected value type ${PowerManager::class.java.canonicalName}. Actual is ${service.javaClass.canonicalName}")
                } else null
                // A system service that is not a PowerManager has already thrown a
                // ClassCastException by the time this line runs.
                if (pm!!.isInteractive) {
                    val km = application.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
                    return km != null && km.inKeyguardRestrictedInputMode()
                } else {
                    return true
                }
            } else return true
        }

    /**
     * Synchronized so that two onStart calls cannot interleave their receiver registration,
     * storage setup and event-bus registration.
     */
    @Synchronized
    fun onStart(bundle: Bundle) {

        AppLogger.info(TAG, "onStart")

        // Both receivers are registered again each time onStart runs.
        application.registerReceiver(powerSaveReceiver, IntentFilter(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED))
        application.registerReceiver(packageReplacedReceiver, IntentFilter(Intent.ACTION_MY_PACKAGE_REPLACED))

        // Assumes the injected NetworkManager is a NetworkManagerImpl. Any other implementation
        // throws a ClassCastException here, before the rest of startup runs.
        val networkManagerImpl = networkManager as NetworkManagerImpl
        networkManagerImpl.connectivityMonitor.start()
        networkManagerImpl.wakeLock.acquire()

        // Runs before the bundle is handled, so the database is open before the cache clearing and
        // conversation loading below.
        startRegularMode()

        // The isRunning guard means this object subscribes to the event bus only on the first
        // onStart.
        if (!isRunning) {
            eventBus.register(this)

            isRunning = true
        }

        val presenter = mobileBreakoutPresenter
        // With action_call set, only the breakout presenter's state is restored. The update
        // handling, connect, conversation load, STARTED event and presenter registration are all
        // skipped.
        if (bundle.getBoolean("action_call")) {
            mobileBreakoutPresenter.restoreState(bundle)
        } else {
            // After an app update the cache is cleared. If clearing succeeds, stored conversation
            // positions are dropped and the user logs in again; any other result signs the user
            // out.
            if (bundle.getBoolean("app_was_updated_extra", false)) {
                val rc = localStoreManager.clearCache()
                if (rc == LocalStoreManager.ClearCacheRC.SUCCESS) {
                    conversationPositionStore.get().store.clear()
                    registrationManager.performRelogin()
                } else {
                    registrationManager.performSignOut()
                }
            }

            // The connector is asked to connect only when isAppSleep is true and the session is
            // not logged out.
            if (isAppSleep && !sessionStore.isLoggedOut()) {
                AppLogger.info(TAG, "connect")
                serviceConnector.get().connect()
            }

            // Conversations load on the background dispatcher. The awaited result is written into
            // ConversationsLoadState without blocking onStart.
            appCoroutineScope.launch(appCoroutineDispatchers.background()) {
                ConversationsLoadState.instance.setLoaded(conversationSvc.loadConversations().await())
            }

            eventBus.post(ApplicationManagerStateHolder(ApplicationManagerState.STARTED))

            // The presenter is registered on its own bus only if it is not already there, so
            // repeated onStart calls do not register it twice.
            if (!presenter.eventBus.isRegistered(presenter)) {
                presenter.eventBus.register(presenter)
            }
        }

        AppLogger.info(TAG, "onStart completed")

        isOnStartCompleted = true
    }

    /**
     * Opens the local database, leaves limited mode, connects the Bluetooth headset service, and
     * binds or unbinds the Jabra service according to the stored setting.
     */
    fun startRegularMode() {
        AppLogger.info(TAG, "startBL in regular mode")
        try {
            localStoreManager.localStorage.openDatabase()
            application.setLimitedMode(false)
            bluetoothService.connect(application)

            if (localStoreManager.isJabraIntegrationEnabled()) {
                jabraClientManager.bindJabraService()
                AppLogger.info(TAG, "initJabraIntegration: enabled")
            } else {
                jabraClientManager.unbindJabraService()
                AppLogger.info(TAG, "initJabraIntegration: disabled")
            }
        } catch (exception: Exception) {
            // If any step fails, the steps after it are skipped. The user sees a toast and the
            // exception is logged instead of being thrown to onStart.
            Toast.makeText(application, "Error during creation", Toast.LENGTH_LONG).show()
            AppLogger.error(TAG, exception)
        }
    }

    /**
     * Delivered on a background thread. It acts only while a call is active in callControlSvc.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onCellularCallStateEvent(event: CellularCallStateData) {
        // take(1) uses only the first value of the active call. A null call is logged and then
        // dropped by the filter, so cellular events outside a call change nothing.
        callControlSvc.getActiveCall().toObservable()
                .take(1)
                .doOnNext { call ->
                    if (call == null) {
                        AppLogger.info(TAG, "onCellularCallStateEvent: we are not currently on any Circuit call")
                    }
                }
                .filter { call -> call != null }
                .subscribe({
                    AppLogger.info(TAG, "onCellularCallStateEvent: ${event.state.name}")

                    // Only states with ordinal 1 and 2 are handled; any other state is logged and
                    // ignored.
                    when (event.state.ordinal) {
                        1 -> {
                            // suspend the call resources and remember whether they were in use
                            cellularCallActive = true
                            // Records whether resources were active. Example: if isCallActive() is
                            // true here, the later ordinal 2 event re-enables media and also posts
                            // a MediaHandlerTask.
                            resumeCallOnEnd = callResourcesManager.isCallActive()
                            callResourcesManager.setMediaEnabled(false)

                            soundManager.setCellPhoneCallState(true)
                        }
                        2 -> {
                            // restore the call resources suspended earlier
                            if (cellularCallActive) {
                                callResourcesManager.setMediaEnabled(true)
                                // Media is re-enabled only when cellularCallActive is set, so an
                                // ordinal 2 event without an earlier ordinal 1 event leaves media
                                // untouched.
                                if (resumeCallOnEnd) {
                                    val mediaHandler = callResourcesManager.peerConnectionManager
                                    // The task runs on the peer connection manager's own thread,
                                    // not on the event-bus thread.
                                    mediaHandler.thread.execute(MediaHandlerTask(mediaHandler, false))
                                }
                                cellularCallActive = false
                            }

                            soundManager.setCellPhoneCallState(false)
                        }
                    }
                }, { throwable ->
                    AppLogger.error(TAG, throwable)
                }).also(disposables::add)
    }

    /**
     * Marks conversations as loaded, the same flag the background load in onStart sets.
     */
    @Subscribe
    fun onConversationsLoadCompleteEvent(event: ConversationsLoadCompleteEvent) {
        AppLogger.info(TAG, "onConversationsLoadCompleteEvent")
        ConversationsLoadState.instance.setLoaded(true)
    }

    @Subscribe
    fun onEvent(event: NullableBooleanResult) {
        val isAgentReady = event.value
        // postValue hands the agent-ready value to the hunt group status holder; a null value is
        // passed through unchanged.
        telephonyService.get().huntGroupAgentStatus.postValue(isAgentReady)
        AppLogger.info(TAG, "onEvent: AgentStateReadyEvent, isAgentReady = $isAgentReady")
    }

    @Subscribe
    fun onEvent(infoEventCall: TranscriptionInfoEvent) {

    }

    /**
     * Reacts only when no login has been requested and the app is awake. The one status range it
     * acts on sends the user to a login screen.
     */
    @Subscribe
    fun onHttpResponseCodeEvent(event: HttpResponseEvent) {
        val response = event.response
        AppLogger.info(TAG, "onHttpResponseCodeEvent: mLoginRequested: ${sessionStore.isLoginRequested()}, isAppSleep: $isAppSleep")
        if (!sessionStore.isLoginRequested() && !isAppSleep) {
            val status = response.status
            AppLogger.info(TAG, "onHttpResponseCodeEvent: status: $status")

            // Example: a status of -1 returns at once, 403 opens login, and 500 or 200 falls
            // through with no action.
            when {
                status < 0 -> // no HTTP status
                    return
                status in 401..499 -> { // client error
                    // Assumes the lifecycle listener is an ActivityLifecycleHandlerImpl. If no
                    // activity is current, nothing is started.
                    val activity = (activityLifecycleHandler as ActivityLifecycleHandlerImpl).getCurrentActivity()
                    if (activity != null) {
                        if (sessionStore.isSsoLogin()) {
                            // SSO sessions reopen SSO login with the stored host, email, domain
                            // and URL; other sessions open the plain login screen with no
                            // prefilled values.
                            ConversationUtils.startSSOLogin(activity, sessionStore.getHostUrl(), sessionStore.getUserEmail(), sessionStore.getSsoDomain(), sessionStore.getSsoUrl())
                        } else {
                            AppLogger.info(TAG, "onHttpResponseCodeEvent: redirect to login screen")
                            ConversationUtils.startLoginActivity(activity, null, null, null)
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    fun onSSOReloginEvent(event: NoDataEvent) {
        // Prepares the session for SSO relogin even when no activity is available to show the
        // login screen.
        sessionStore.prepareSsoRelogin()

        // go to the login screen
        val activity = (activityLifecycleHandler as ActivityLifecycleHandlerImpl).getCurrentActivity()
        if (activity != null) {
            AppLogger.info(TAG, "onSSOReloginEvent: redirect to sso login screen")
            ConversationUtils.startSSOLogin(activity, sessionStore.getHostUrl(), sessionStore.getUserEmail(), sessionStore.getSsoDomain(), sessionStore.getSsoUrl())
        }
    }

    @Subscribe
    fun onSessionClosedEvent(event: VoidRequest) {
        // Guest sessions ignore this event. Other sessions are closed and then signed out, in that
        // order.
        if (!appModeTracker.isGuest) {
            AppLogger.info(TAG, "onSessionClosedEvent")

            sessionStore.closeSession()
            registrationManager.performSignOut()
        }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so the poster does not wait for this
     * handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSetupConnectionSucceedEvent(event: NoOpEventSubscriber) {
        // isAppSleep is read once, so the logged value and the decision below use the same result.
        val isAppSleep = isAppSleep
        val isInCall = registrationManager.activeCall

        AppLogger.info(TAG, "onSetupConnectionSucceedEvent: isAppSleep = $isAppSleep, isInCall = $isInCall")

        if (isAppSleep && !isInCall) {
            // refresh the registration while the app sleeps and no call is going on
            registrationSvc.refreshRegistration().execute()
        }
    }

    /**
     * Saves recording info only when the event carries a call; a null call is logged as a warning.
     */
    @Subscribe
    fun onEvent(event: CallRecordingInfoReceivedEvent) {
        AppLogger.info(TAG, "Receive CallRecordingInfoEvent event")

        var call: Call? = event.data
        if (call != null) {
            callRecordingStore.saveRecordingInfo(call)
        } else {
            AppLogger.warn(TAG, "Call object is null in CallRecordingInfoEvent")
        }
    }

    @Subscribe
    fun onEvent(event: TelephonyDataWrapper) {
        AppLogger.info(TAG, "onEvent: TelephonyDataEvent")
        val data = event.data

        if (data != null) {
            telephonyService.get().apply {
                // The three telephony fields are updated under the service's monitor, so code that
                // locks the same monitor sees them change together.
                synchronized(this) {
                    telephonyData = data
                    telephonyAvailable.update(data.telephonyAvailableForUser)
                    // telephonyDown is true only for the DOWN state; every other state sets it to
                    // false.
                    telephonyDown.update(data.state == TelephonyData.State.DOWN)
                }
            }
        } else {
            AppLogger.warn(TAG, "onEvent: TelephonyDataEvent: invalid data")
        }
    }

    /**
     * TAG labels every log line this class writes.
     */
    companion object {
        private const val TAG = "ApplicationManager"
    }
}
