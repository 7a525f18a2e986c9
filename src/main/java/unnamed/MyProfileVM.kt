package unnamed

import com.torrovo.circuit.ncm.userprofile.viewmodel.setMeetingStatus as postMeetingStatus
import com.torrovo.circuit.service.LocalStoreManager
import javax.inject.Provider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.mirivio.protobuf.user.User
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MyProfileVM constructor(
    val myUserProfileRepository: UserSession,
    val msalSessionProvider: MsalSessionProvider,
    val msMeetingStatusManager: MeetingStatusManager,
    private val localStoreManager: LocalStoreManager,
    private val eventBus: EventBus,
    val dispatchers: DispatcherProvider
) : BaseViewModel(dispatchers) {

    var viewModelJob: Job? = null
    val profileData = MutableLiveData<User>()
    val profileUpdateData =MutableLiveData<User>()
    val presenceUpdateData = MutableLiveData<User>()
    val errorMessage = MutableLiveData<String>()

    /**
     * Only the secondary action does anything. The primary action is deliberately a no-op.
     */
    val meetingStatusCallback = object : DualActionListener {

        override fun onSecondaryAction() {
            setMeetingStatus()
        }

        override fun onPrimaryAction() {

        }
    }

    /** Ends a failed or cancelled load of the user (see ClearViewModelJobOnError). */
    val loadUserDataCallback: (Throwable?) -> Unit = com.torrovo.circuit.ncm.userprofile.viewmodel.ClearViewModelJobOnError(this)

    /**
     * The in-meeting status is looked up only once the user has signed in to Microsoft, so
     * opening the profile never starts a sign-in.
     */
    val meetingFeature = object : Toggleable {
        override fun isVisible(): Boolean = isEnabled()
        override fun isEnabled(): Boolean = msalSessionProvider.isTokenGranted
    }

    init {
        // Paired with eventBus.unregister(this) in onCleared; the two calls bracket this view
        // model's lifetime.
        eventBus.register(this)
    }

    private fun setMeetingStatus() {
        launch(dispatchers.io) {
            postMeetingStatus()
        }
    }

    /**
     * postValue delivers later, and if several posts happen before delivery, only the last user is
     * kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: UserFetchedEvent){
        profileUpdateData.postValue(event.user)
    }

    override fun onCleared() {
        // Runs before super.onCleared so it is undone while the view model is still intact.
        eventBus.unregister(this)
        super.onCleared()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEvent(event: LocalUserInitEvent){
        presenceUpdateData.postValue(event.user)
    }

    /**
     * Creates MyProfileVM only through ProviderViewModelFactory, backed by the injected provider.
     */
    class Factory(private val viewModelProvider: Provider<MyProfileVM>) :
        ViewModelProvider.Factory {
        private val delegateFactory:ProviderViewModelFactory<MyProfileVM> = ProviderViewModelFactory<MyProfileVM>(viewModelProvider)
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return delegateFactory.create(modelClass)
        }
    }


}
