package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.service.LocalStoreManager
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Provider

/**
 * The main screen's start-up view model: holds the services for the start checks (safety notice,
 * terms of use, local user) and publishes their events as LiveData.
 */
class AppStartVM(
    val sessionStore: SessionStore,
    val powerState: Toggleable,
    versionManager: VersionManager,
    val userProfileSvc: UserProfileService,
    val userProfileRepository: UserSession,
    val localStoreManager: LocalStoreManager,
    val crashlyticsConfig: CrashReportingHelper,
    val tenantConfig: StringStore,
    val icUserInfoHolder: IcUserInfoHolder,
    dispatchers: DispatcherProvider
) : BaseViewModel(dispatchers) {

    /**
     * Writable source, exposed read-only through events.
     */
    val eventsSource = SingleLiveEvent<Event>()
    val events: LiveData<Event> = eventsSource

    sealed class Event {
        object RealwearLicenseNotAvailable : Event()
        /**
         * The only state that carries data: the two URLs to show.
         */
        class ShowSafetyNotice(val safetyNoticeUrl: String, val additionalTermsUrl: String) : Event()
        object ShowTermsOfUse : Event()
        object NewVersionAvailable : Event()
    }

    /** Runs the start-up step; the main screen calls it once its own start checks are done. */
    fun checkStartupState() {
        onStartup()
    }

    fun onStartup() {
        launch {
            try {
                // A null local user skips the profile and crash-report setup. Any failure is only
                // logged, so startup goes on.
                userProfileSvc.getLocalUser().awaitResultCall()?.let { localUser ->
                    userProfileRepository.currentUser = localUser
                    val userId: String = localUser.userId
                    val serverAddress = sessionStore.getServerAddress().orEmpty()
                    crashlyticsConfig.crashlytics.run {
                        setUserId(userId)
                        setCustomKey("serverAddress", serverAddress)
                    }
                }
            } catch (e: Exception) {
                AppLogger.errorWithThrowable("AppStartPresenter", e)
            }
        }
    }

    /**
     * Creates the view model through the injected Provider, so its dependencies come from
     * injection rather than a no-argument constructor.
     */
    class Factory @Inject constructor(
        private val viewModelProvider: Provider<AppStartVM>
    ) : ViewModelProvider.Factory {

        private val viewModelFactory = ProviderViewModelFactory(viewModelProvider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return viewModelFactory.create(modelClass)
        }
    }
}
