/*
 * Holds the splash screen's startup decisions and turns event-bus events into two streams the
 * screen observes: navigationEvents for where to go and stateEvents for setup outcomes.
 * Registration happens in init and unregistration in onCleared, so the @Subscribe handlers, all
 * MAIN_ORDERED, receive events only between those two points. navigateOnStart picks a route from
 * the maintenance window, auto-login state, guest link and connectivity. When not connected it
 * only asks the ServiceConnector to connect, and the screen then relies on later stateEvents.
 * connectedState is set only when connectivity reports CONNECTED.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.common.states.ApplicationManagerState
import com.torrovo.circuit.connectivitystate.ConnectivityState
import com.torrovo.circuit.ncm.signin.startup.ServiceConnector
import com.torrovo.circuit.service.ApplicationManager
import com.torrovo.circuit.splash.cacheRegionsAndShowGuestSignIn as showGuestSignIn
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Provider
import kotlin.concurrent.withLock
import kotlinx.coroutines.launch
import net.mirivio.protobuf.rtc.CurtainState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * ViewModel of the splash screen.
 */
class SplashViewModel
@Inject constructor(
    val sessionStore: TenantSettings,
    private val eventBus: EventBus,
    val registrationManager: RegistrationManager,
    private val maintenanceTimeStore: MaintenancePreferences,
    private val serviceConnector: Lazy<ServiceConnector>,
    val appManager: ApplicationManager,
    val regionListUtils: RegionListRepository,
    val urlParser: UrlParser,
    val callResourcesManager: CallResourcesManager,
    val curtainCallManager: CurtainCallManager,
    val guestRegistrationSvc: GuestRegistrationService,
    private val dispatchers: DispatcherProvider
) : BaseViewModel(dispatchers) {

    val navigationEvents = SingleLiveEvent<NavigationState>()
    val stateEvents = SingleLiveEvent<SplashState>()
    val connectedState = MutableLiveData<Boolean>()
    val loadingFlag = MutableLiveData<Boolean>()

    init {
        // Events can arrive as soon as the ViewModel is constructed; the matching unregister is
        // the first step after super in onCleared.
        eventBus.register(this)
    }

    @SuppressLint("WrongThread")
    fun stopServicesIfNoConnection(reportConnectionLost: Boolean, isSignIn: Boolean) {
        AppLogger.info(
            TAG,
            "stopServicesIfNoConnection: isNetworkInfoNull = $reportConnectionLost, isNotConnected = $isSignIn"
        )
        // Either flag alone emits NoNetwork. setValue, unlike the postValue calls elsewhere,
        // delivers immediately and must run on the main thread.
        if (reportConnectionLost || isSignIn) {
            stateEvents.setValue(SplashState.NoNetwork)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onAppManagerStateChanged(event: ApplicationManagerStateHolder) {
        AppLogger.info(TAG, "onAppManagerStateChanged: ${event.state}")
        // Every other application manager state is only logged.
        if (ApplicationManagerState.STARTED == event.state) {
            stateEvents.postValue(SplashState.AppStarted)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConnectivityStateChanged(changedEvent: ConnectivityStateHolder) {
        AppLogger.info(TAG, "onConnectivityStateChanged: ${changedEvent.connectivityState}")
        when (changedEvent.connectivityState) {
            // Only CONNECTED is acted on, and other states leave connectedState at its last value.
            // Nothing in this class sets it back to false.
            ConnectivityState.CONNECTED -> connectedState.value = true
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    internal fun onSessionExpired(event: StringTriple) {
        AppLogger.info(TAG, "onSessionExpired")
        // The whole event is passed to the screen inside SessionExpired.
        stateEvents.postValue(SplashState.SessionExpired(event))
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    internal fun onSetupConnectionNoNetwork(@Suppress("UNUSED_PARAMETER") event: ConscryptBaseHelper) {
        AppLogger.info(TAG, "onSetupConnectionNoNetwork")
        stateEvents.postValue(SplashState.NoNetwork)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    internal fun onSetupConnectionServerFailed(@Suppress("UNUSED_PARAMETER") event: ConnectionFailedEvent) {
        AppLogger.info(TAG, "onSetupConnectionServerFailed")
        stateEvents.postValue(SplashState.ServerFailed)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSetupConnectionSucceeded(@Suppress("UNUSED_PARAMETER") event: NoOpEventSubscriber) {
        AppLogger.info(TAG, "onSetupConnectionSucceeded")
        stateEvents.postValue(SplashState.SetupSucceeded)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    internal fun onSignInDeviceRooted(@Suppress("UNUSED_PARAMETER") event: EmptyBaseHolder) {
        AppLogger.info(TAG, "onSignInDeviceRooted")
        stateEvents.postValue(SplashState.DeviceRooted)
    }

    // Unregistering first stops handlers from posting after clearing. Because serviceConnector is
    // a dagger Lazy, get() creates the connector if it was never used.
    override fun onCleared() {
        super.onCleared()
        eventBus.unregister(this)
        // Stop the service connector so that its subscription gets unsubscribed
        val connector = serviceConnector.get()
        AppLogger.info("ServiceConnector", "stop")
        connector.lock.withLock {
            // The read of setupSubscription takes the same lock again inside the outer one, and ?.
            // skips unsubscribe when it is null. The field is then cleared under the outer lock.
            connector.lock.withLock { connector.setupSubscription }?.unsubscribe()
            connector.setSetupSubscription(null)
        }
    }

    // Returns true only when the url is non-null, the action is ACTION_VIEW and the url parses to
    // a TokenTarget. For example, a non-token url opened with ACTION_VIEW returns false.
    fun isGuestLinkIntent(url: String?, action: String?): Boolean {
        return url != null &&
                Intent.ACTION_VIEW == action &&
                (urlParser.parse(url) is ServerTarget.TokenTarget)
    }

    private fun cacheRegionsAndShowGuestSignIn(url: String) {
        launch(dispatchers.defaultDispatcher) {
            regionListUtils.getRegionList(url, (urlParser.parse(url) as? ServerTarget.TokenTarget)?.host)
                .onErrorReturn { null }.toBlocking().firstOrDefault(null)
            navigationEvents.postValue(NavigationState.OpenUrl(url))
        }
    }

    fun navigateOnStart(url: String?, action: String?, autoLogin: Boolean) {
        val end = maintenanceTimeStore.endTime
        val start = maintenanceTimeStore.startTime
        val current = System.currentTimeMillis()
        // Maintenance applies when both stored times are non-zero and the current time lies
        // between them inclusive. For example, start 1000, end 2000 and now 1500 gives
        // ShowMaintenance, while either time being 0 turns the check off.
        val maintenance = end != 0L && start != 0L && current in start..end

        // The first matching branch wins: maintenance, then the isAutoLogin path, then the
        // connectivity path.
        when {
            maintenance -> navigationEvents.postValue(NavigationState.ShowMaintenance)
            sessionStore.isAutoLogin -> {
                AppLogger.info(TAG, "Session cookie is empty need to validatePassword")
                // Within auto-login the order is the autoLogin argument, then a guest link, then
                // isSoundEnabled. Otherwise ValidatePassword is posted with the intent action as
                // its argument.
                when {
                    autoLogin -> navigationEvents.postValue(NavigationState.ValidatePassword(IntentExtras.autoLogin))
                    // isGuestLinkIntent has already required a non-null url, so the empty fallback
                    // is never used on this branch.
                    isGuestLinkIntent(url, action) -> showGuestSignIn(url ?: "")
                    sessionStore.isSoundEnabled -> navigationEvents.postValue(NavigationState.ShowRegularSignIn)
                    else -> navigationEvents.postValue(NavigationState.ValidatePassword(action))
                }
            }
            else -> {
                AppLogger.info(TAG, "Session cookie is not empty, check connection status")
                when {
                    // When already connected, no connect call is made and the route is decided
                    // right away from the intent.
                    ConnectivityState.CONNECTED == registrationManager.connectivityState -> {
                        when {
                            isGuestLinkIntent(url, action) -> {
                                AppLogger.info(TAG, "Guest access is enabled, open conversation")
                                navigationEvents.postValue(NavigationState.OpenConversation(false))
                            }
                            else -> {
                                AppLogger.info(TAG, "Start selector")
                                navigationEvents.postValue(NavigationState.ShowSelector)
                            }
                        }
                    }
                    else -> {
                        AppLogger.info(TAG, "Connect to the server as regular user")
                        // Nothing is posted to navigationEvents on this branch, so what the screen
                        // does next depends on later stateEvents, such as those the setup handlers
                        // post.
                        serviceConnector.get().connect()
                    }
                }
            }
        }
    }

    /**
     * The launcher's restart: the engine in regular mode. A guest link opened while signed in
     * ([conversationDeeplink]) is a link to its conversation, which navigateOnStart opens for the user.
     */
    fun restartApp2(conversationDeeplink: Boolean) {
        AppLogger.info(TAG, "restartApp2(): conversationDeeplink = $conversationDeeplink")
        // Delegates with toGuestMode false, so the screen receives RestartApp(false).
        restartApp(false)
    }

    fun restartApp(toGuestMode: Boolean) {
        AppLogger.info(TAG, "restartApp(): toGuestMode = $toGuestMode")
        // postValue lets this be called from any thread; the screen gets the value on the main
        // thread.
        stateEvents.postValue(SplashState.RestartApp(toGuestMode))
    }

    // Object variants carry no data, and class variants carry the values the destination needs.
    sealed class NavigationState {
        object ShowRegularSignIn : NavigationState()
        object ShowMaintenance : NavigationState()
        object ShowSelector : NavigationState()
        object ShowIdle : NavigationState()

        class ValidatePassword(val loginName: String?) : NavigationState()
        class OpenConversation(val guestMode: Boolean) : NavigationState()
        class OpenConversationById(val conversationId: String) : NavigationState()
        class OpenCurtain(
            val conversationId: String,
            val conversationTitle: String,
            val curtainState: CurtainState?
        ) : NavigationState()

        class OpenUrl(val url: String) : NavigationState()
    }

    sealed class SplashState {
        object SetupSucceeded : SplashState()
        object AppStarted : SplashState()
        object DeviceRooted : SplashState()
        object NoNetwork : SplashState()
        object ServerFailed : SplashState()

        class SessionExpired(val event: StringTriple) : SplashState()
        class RestartApp(val toGuestMode: Boolean) : SplashState()
    }

    // Lets ViewModelProvider build this ViewModel from an injected Provider by delegating to
    // ProviderViewModelFactory.
    class ViewModelFactory(provider: Provider<SplashViewModel>) : ViewModelProvider.Factory {
        private val delegate = ProviderViewModelFactory(provider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T = delegate.create(modelClass)
    }

    companion object {
        private const val TAG = "SplashViewModel"
    }
}
