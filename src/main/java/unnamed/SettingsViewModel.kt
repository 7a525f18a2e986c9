/*
 * Backs the settings screen. At creation it registers with the event bus and posts initial values
 * for password change, call bubble, voicemail, telephony and app version. Bus events and the
 * authentication listener then update the LiveData fields the screen observes, while coroutines
 * launched in the base scope run the cache and FAQ helpers. onCleared must unregister it from the
 * bus.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.ncm.telephony.TelephonyService
import com.torrovo.circuit.service.CoreSettingsManager
import com.torrovo.circuit.service.LocalStoreManager
import com.torrovo.circuit.settings.checkChangePasswordSupport as fetchChangePasswordSupport
import com.torrovo.circuit.settings.checkVocemailSupport as fetchVocemailSupport
import com.torrovo.circuit.settings.clearCache as clearCacheNow
import com.torrovo.circuit.settings.getCNSDetailsFaqUrl as fetchCnsDetailsFaqUrl
import com.torrovo.circuit.settings.getPushNotificationFaqUrl as fetchPushNotificationFaqUrl
import com.torrovo.circuit.util.version.Version
import dagger.Lazy
import javax.inject.Provider
import kotlinx.coroutines.launch
import net.mirivio.protobuf.user.TelephonyData
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingsViewModel(
    val toastMessages: ToastMessageManager,
    val localStoreManager: LocalStoreManager,
    val registrationService: RegistrationService,
    val userProfileService: UserProfileService,
    val myUserProfileRepository: UserSession,
    val sessionStore: SessionStore,
    val videoController: CallVideoManager,
    val networkManager: NetworkManager,
    private val versionManager: VersionManager,
    val callBubbleFeature: AppModeInverter,
    val jabraClientManager: JabraClientManager,
    private val geolocationManager: GeolocationManager,
    private val telephonyService: TelephonyService,
    val coreSettingsManager: CoreSettingsManager,
    val utilService: MobileUtilService,
    val msalSessionProvider: MsalSessionProvider,
    private val eventBus: EventBus,
    val dispatchers: DispatcherProvider,
    val conversationPositionStore: Lazy<ConversationPositions>
) : BaseViewModel(dispatchers)
{
    var pendingState: Boolean = false

    val changePasswordSupported = MutableLiveData<Boolean>()

    val callBubbleAvailable = MutableLiveData<Boolean>()

    val vocemailSupported = MutableLiveData<Boolean>()

    val telephonyAvailable = MutableLiveData<Boolean>()

    val authRequired = SingleLiveEvent<Boolean>()

    val authCompleted = MutableLiveData<Boolean>()

    val calendarAvailable = SingleLiveEvent<Boolean>()

    val calendarToggleRestored = MutableLiveData<Boolean>()
    val dialogEvents = SingleLiveEvent<BooleanState>()

    /**
     * Stored by restoreLocalCalendarToggle and echoed in the UnmutedState it posts.
     */
    var calendarPermissionGranted: Boolean = false

    val optOutUpdates = SingleLiveEvent<OptOutOptionState>()

    val toastEvents = SingleLiveEvent<String?>()
    val errorMessages = SingleLiveEvent<String>()

    val versionState = MutableLiveData<Version>()
    val passwordUpdated = SingleLiveEvent<Boolean>()

    /** The Exchange Online switch's state, and whether it can be used, while its sign-in runs. */
    val exchangeOnlineState = MutableLiveData<ExchangeOnlineState>()
    val exchangeOnlineSwitchEnabled = MutableLiveData<Boolean>()

    /**
     * MAIN_ORDERED queues delivery on the main thread even when the event is posted from it, so
     * the poster never waits on this handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onOptOutUpdated(event: BooleanPair) {
        optOutUpdates.postValue(OptOutOptionState(event.firstFlag, event.secondFlag))
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onTelephonyDataReceived(event: TelephonyDataWrapper) {
        // Events without telephony data are ignored. Otherwise telephony counts as available only
        // when it is enabled for the user and the state is UP.
        event.telephonyData?.let { telephonyData ->
            telephonyAvailable.postValue(
                (telephonyData.telephonyAvailableForUser &&
                    TelephonyData.State.UP == telephonyData.getState())
            )

        }
    }

    // Lifecycle callbacks
    public override fun onCleared() {
        // Undoes the register call in init. Without it the bus would keep this cleared model and
        // keep delivering events to it.
        eventBus.unregister(this)

        super.onCleared()
    }

    /**
     * Marks the toggle as restored and posts the granted flag wrapped in UnmutedState for the
     * dialog observers.
     */
    fun restoreLocalCalendarToggle(isCalendarPermissionGranted: Boolean) {
        AppLogger.info(TAG, "restoreLocalCalendarToggle: isCalendarPermissionGranted = $isCalendarPermissionGranted")

        calendarPermissionGranted = isCalendarPermissionGranted

        calendarToggleRestored.postValue(true)
        dialogEvents.postValue(BooleanState.UnmutedState(calendarPermissionGranted))
    }

    /**
     * Example: permission granted with location off gives false, while permission not granted
     * always gives true.
     */
    fun updateCalendarAvailability(isCalendarPermissionGranted: Boolean) {
        calendarAvailable.postValue(
            !isCalendarPermissionGranted || geolocationManager.isLocationEnabled
        )
    }

    /**
     * Listener for the result of an authentication attempt.
     */
    val authenticationCallback: DualActionListener = object : DualActionListener {
        // The primary action is the cancel path: it switches video calling off and posts
        // MutedState(false). Both paths post authCompleted true.
        override fun onPrimaryAction() {
            AppLogger.info(TAG, "onAuthenticationCancel()")

            localStoreManager.setVideoCallingEnabled(false)

            dialogEvents.postValue(BooleanState.MutedState(false))
            authCompleted.postValue(true)
        }

        // The success path turns video calling on and posts MutedState(true).
        override fun onSecondaryAction() {
            AppLogger.info(TAG, "onAuthenticationSuccess()")

            localStoreManager.setVideoCallingEnabled(true)

            dialogEvents.postValue(BooleanState.MutedState(true))
            authCompleted.postValue(true)
        }
    }

    /**
     * Registration comes first so no event is missed. postValue hands each initial value to the
     * main thread, and observers attached later still get the latest value.
     */
    init {
        eventBus.register(this)

        // Initial state logic
        checkChangePasswordSupport()

        callBubbleAvailable.postValue(callBubbleFeature.isNotInAppMode)

        checkVocemailSupport()

        // The null check and the user flag are read under the service's lock so both see the same
        // data object. isTelephonyUp is queried outside the lock.
        val available = synchronized(telephonyService) {
            val telephonyData = telephonyService.telephonyData
            telephonyData != null && telephonyData.getTelephonyAvailableForUser()
        }
        telephonyAvailable.postValue(available && telephonyService.isTelephonyUp())
        versionState.postValue(versionManager.getAppVersion())
    }

    private fun checkChangePasswordSupport() {
        // The support check runs as a coroutine in the base view model's scope rather than
        // blocking init.
        launch {
            fetchChangePasswordSupport()
        }
    }

    private fun checkVocemailSupport() {
        launch {
            fetchVocemailSupport()
        }
    }

    /** Set while the system screen for drawing over other apps is open for the call bubble. */
    var callBubblePermissionRequested: Boolean = false

    /** The settings stored on the device (call bubble, video on Wi-Fi only, push, Jabra, Exchange). */
    val localSettings: LocalStoreManager get() = localStoreManager

    /**
     * The same store as localSettings, under another name.
     */
    val localStore: LocalStoreManager get() = localStoreManager

    /** Clears the local cache (after the user confirmed it); the outcome is shown as a toast. */
    fun clearCache() {
        launch { clearCacheNow() }
    }

    /** Fetches the FAQ link about the push (CNS) service into errorMessages. */
    fun getCNSDetailsFaqUrl() {
        launch { fetchCnsDetailsFaqUrl() }
    }

    /** Fetches the FAQ link about push notifications into toastEvents. */
    fun getPushNotificationFaqUrl() {
        launch { fetchPushNotificationFaqUrl() }
    }

    companion object {
        private const val TAG = "SettingsViewModel"
    }

    /**
     * Creation is delegated to a ProviderViewModelFactory built from the provider.
     */
    class ViewModelFactory(private val viewModelProvider: Provider<SettingsViewModel>) : ViewModelProvider.Factory {
        private val _factory: ProviderViewModelFactory<SettingsViewModel>

        init {
            _factory = ProviderViewModelFactory(viewModelProvider)
        }

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return _factory.create(modelClass)
        }
    }
}
