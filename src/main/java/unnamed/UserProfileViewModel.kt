/*
 * Holds state for the user profile screen: the injected profile, session, meeting-status and
 * local-store services, plus LiveData holders that are written from outside. The only work it
 * starts on its own is a meeting-status lookup. The secondary action of meetingStatusCallback runs
 * on the io dispatcher, reads the loaded profile's display name and posts that user's meeting
 * status. Screens observe the read-only views, while writers use the mutable holders.
 */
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
    val userProfileRepository: UserProfileRepository,
    val msalSessionProvider: MsalSessionProvider,
    val msMeetingStatusManager : MeetingStatusManager,
    private val localStoreManager : LocalStoreManager,
    private val dispatchers: DispatcherProvider
) : BaseViewModel(dispatchers) {

    /**
     * Creates instances from the injected Provider by delegating every Factory call to
     * ProviderViewModelFactory.
     */
    class Factory(private val viewModelProvider: Provider<UserProfileViewModel>) :
        ViewModelProvider.Factory by ProviderViewModelFactory(
            viewModelProvider
        )

    /**
     * The loaders (PhoneNumbersLoadUserData, PhoneNumbersSetMeetingStatus) write these holders; screens may
     * observe the read-only LiveData views below.
     */
    val profileData: MutableLiveData<User> = MutableLiveData()
    val profileUpdateData: SingleLiveEvent<User> = SingleLiveEvent()
    /**
     * Stays null until a lookup posts a value. postValue lets the io coroutine write it off the
     * main thread.
     */
    val meetingStatusData: MutableLiveData<String?> = MutableLiveData()

    val userLiveData: LiveData<User> = profileData

    /**
     * This is the same object as profileUpdateData, typed as read-only LiveData, not a copy.
     */
    val userStateLiveData: LiveData<User> = profileUpdateData


    val meetingStatusCallback: DualActionListener = object : DualActionListener {
        // The primary action does nothing.
        override fun onPrimaryAction() {
        }

        override fun onSecondaryAction() {
            launch(dispatchers.io) {
                // The qualified this is needed because inside launch, this refers to the coroutine
                // scope.
                setMeetingStatus(this@UserProfileViewModel)
            }
        }
    }

    /**
     * Posts the meeting status of the user shown, looked up by display name; nothing is posted
     * before a user is loaded.
     */
    private fun setMeetingStatus(vm: UserProfileViewModel) {
        // This reads profileData.value on the io thread, so a postValue that has not yet been
        // applied on the main thread is not seen.
        val userName = vm.profileData.value?.displayName ?: return
        vm.meetingStatusData.postValue(vm.msMeetingStatusManager.getMeetingStatus(false, userName))
    }

    companion object
}
