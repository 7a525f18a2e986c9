package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.service.LocalStoreManager
import javax.inject.Inject
import javax.inject.Provider

/**
 * Holds the services for the safety notice screen and publishes its state as LiveData.
 */
class SafetyNoticeViewModel(
    private val sessionStore: TenantSettings,
    private val powerManagerService: Toggleable,
    versionManager: VersionManager,
    private val userProfileSvc: UserProfileService,
    private val myUserProfileRepository: UserSession,
    private val localStoreManager: LocalStoreManager,
    private val crashlyticsConfig: CrashReportingHelper,
    private val icSettingStore: StringStore,
    private val icUserInfoHolder: IcUserInfoHolder,
    dispatchers: DispatcherProvider
) : BaseViewModel(dispatchers) {

    /**
     * Writable source, exposed read-only through state.
     */
    private val mutableState = SingleLiveEvent<SafetyNoticeState>()
    val state: LiveData<SafetyNoticeState> = mutableState

    sealed class SafetyNoticeState {
        object BlockedState : SafetyNoticeState()
        /**
         * The only state that carries data: the two URLs to show.
         */
        class LinksState(val safetyNoticeUrl: String, val additionalTermsUrl: String) : SafetyNoticeState()
        object HiddenState : SafetyNoticeState()
        object DismissedState : SafetyNoticeState()
    }

    /**
     * Creates the view model through the injected Provider, so its dependencies come from
     * injection rather than a no-argument constructor.
     */
    class ViewModelFactory @Inject constructor(
        private val viewModelProvider: Provider<SafetyNoticeViewModel>
    ) : ViewModelProvider.Factory {

        private val viewModelFactory = ViewModelFactory2(viewModelProvider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return viewModelFactory.create(modelClass)
        }
    }
}
