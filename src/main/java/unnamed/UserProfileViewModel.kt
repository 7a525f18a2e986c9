package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.ncm.userprofile.domain.UserProfileRepository
import com.torrovo.circuit.service.LocalStoreManager
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import net.mirivio.protobuf.user.User

class UserProfileViewModel @Inject constructor(
    private val userProfileRepo: UserProfileRepository,
    private val msalSessionProvider: MsalSessionProvider,
    private val msMeetingStatusManager : MeetingStatusManager,
    private val localStoreManager : LocalStoreManager,
    private val dispatchers: DispatcherProvider
) : BaseViewModel(dispatchers) {

    /**
     * Each model comes from the injected Provider, so its dependencies are supplied by injection.
     */
    class ViewModelFactory(private val viewModelProvider: Provider<UserProfileViewModel>) :
        ViewModelProvider.Factory by ProviderViewModelFactory(
            viewModelProvider
        )

    /**
     * Mutable holders stay private. Callers only see the read-only LiveData views below.
     */
    private val userMutable: MutableLiveData<User> = MutableLiveData()
    /**
     * Exposed separately from userMutable through userStateLiveData.
     */
    private val userStateFlow: SingleLiveEvent<User> = SingleLiveEvent()
    private val stringMutable: MutableLiveData<String?> = MutableLiveData()

    val userLiveData: LiveData<User> = userMutable

    val userStateLiveData: LiveData<User> = userStateFlow


    /**
     * The primary action does nothing. Only the secondary action changes the meeting status.
     */
    private val meetingStatusCallback: DualActionListener = object : DualActionListener {
        override fun onPrimaryAction() {
        }

        override fun onSecondaryAction() {
            // Runs on dispatchers.io, off the main thread.
            launch(dispatchers.io) {
                setMeetingStatus(this@UserProfileViewModel)
            }
        }
    }

    /**
     * Posts the meeting status of the user shown, looked up by display name; nothing is posted
     * before a user is loaded.
     */
    private fun setMeetingStatus(vm: UserProfileViewModel) {
        val userName = vm.userMutable.value?.displayName ?: return
        vm.stringMutable.postValue(vm.msMeetingStatusManager.getMeetingStatus(false, userName))
    }

    companion object
}
