/*
 * Holds the state of a profile edit screen: the user being edited, its phone and email lists, and
 * an avatar upload flow. uploadAvatar checks avatarUri, then uploadAvatarToServer uploads the
 * original image and, only if that worked, a 64x64 version, both on the io dispatcher.
 * handleUploadResponses then writes both files' remote uris and item ids into user and posts a
 * UserLoaded event. Results reach the screen only through the SingleLiveEvent fields.
 * uploadingState and uploadComplete are set at the start and end of each attempt. uploadedFiles
 * keeps the last stored pair so it can be deleted when replaced.
 */
package unnamed

import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.R
import com.torrovo.circuit.data.UploadFile
import com.torrovo.circuit.data.UploadFileResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.user.EmailAddress
import net.mirivio.protobuf.user.PhoneNumber
import net.mirivio.protobuf.user.User
import javax.inject.Provider

class EditProfileViewModel(
    val userProfileSvc: UserProfileService,
    val userProfileRepository: UserSession,
    val appResources: AppResources,
    val dispatchers: DispatcherProvider,
    val avatarUploadManager: FileUploader
) : BaseViewModel(dispatchers) {

    sealed class SaveState {
        class SavePending(val success: Boolean, val message: String?) : SaveState()
        class SaveIdle(val success: Boolean, val message: String?) : SaveState()
        class SaveFailed(val success: Boolean, val message: String?) : SaveState()
        class SaveSuccess(val success: Boolean, val message: String?) : SaveState()
        object SaveCleared : SaveState()
    }

    sealed class ProfileEvent {
        class UserLoaded(val user: User) : ProfileEvent()
        class UserSaved(val user: User) : ProfileEvent()
    }

    sealed class UploadMessage {
        object NoMessage : UploadMessage()
        class ResourceMessage(@StringRes val resId: Int) : UploadMessage()
        class ErrorMessage(@StringRes val resId: Int) : UploadMessage()
    }

    /**
     * Holds the small and the large file of the last successful upload, in that order; it is
     * emptied by deleteUploadedAvatars.
     */
    private val uploadedFiles: MutableList<UploadFile> = ArrayList(2)

    var user: User? = null

    var uploadCount: Int = 0
    var uploadIndex: Int = 0
    var uploadInProgress = false
    var isDirty = false
    var isReady: Boolean = false
    var uploadJob: Job? = null
    var avatarUri: Uri = Uri.EMPTY
    val textMaxLength: Int
    val phoneNumbers: MutableList<PhoneNumber>
    val emailAddresses: MutableList<EmailAddress>

    val profileEvents: SingleLiveEvent<ProfileEvent>
    val saveEvents: SingleLiveEvent<SaveState>
    val uploadComplete: SingleLiveEvent<Boolean>
    val uploadingState: SingleLiveEvent<Boolean>
    val messages: SingleLiveEvent<UploadMessage>
    val isSaveEnabled: SingleLiveEvent<Boolean>

    private var isSaving: Boolean = false

    init {
        // Read once at construction; later changes to the resource are not picked up.
        this.textMaxLength = this.appResources.getInteger2(R.integer.edit_profile_text_max_length)
        this.isReady = true
        this.phoneNumbers = ArrayList()
        this.emailAddresses = ArrayList()
        this.profileEvents = SingleLiveEvent()
        this.saveEvents = SingleLiveEvent()
        this.uploadComplete = SingleLiveEvent()
        this.uploadingState = SingleLiveEvent()
        this.messages = SingleLiveEvent()
        this.isSaveEnabled = SingleLiveEvent()
    }

    /**
     * The list object is kept and only its contents are replaced, so anyone holding emailAddresses
     * sees the new entries; an empty input leaves it empty.
     */
    fun setEmailAddresses(allEmailAddresses: List<EmailAddress>) {
        this.emailAddresses.clear()
        this.emailAddresses.addAll(allEmailAddresses)

    }

    fun setPhoneNumbers(newPhoneNumbers: List<PhoneNumber>) {
        this.phoneNumbers.clear()
        this.phoneNumbers.addAll(newPhoneNumbers)
    }

    fun showUnexpectedError() {
        this.messages.setValue(UploadMessage.ErrorMessage(R.string.res_UnexpectedError))
        this.uploadComplete.setValue(true)
        this.uploadingState.setValue(false)
    }

    /**
     * The busy state is posted before avatarUri is checked, so every path must post the reverse;
     * showUnexpectedError does this when no image was chosen (Uri.EMPTY).
     */
    fun uploadAvatar() {
        this.uploadComplete.setValue(false)
        this.uploadingState.setValue(true)

        if (this.avatarUri != Uri.EMPTY) {
            uploadAvatarToServer(this.avatarUri)
        } else {
            showUnexpectedError()
        }
    }

    private fun uploadAvatarToServer(avatarUri: Uri) {
        val job = launch {
            val uploadOriginal = withContext(dispatchers.io()) {
                avatarUploadManager.uploadToService(avatarUri, FileLocationType.originalItem)
            }

            // If the original fails, it is passed as both arguments, so handleUploadResponses sees
            // a type other than FILE_UPLOADED and reports failure.
            if (uploadOriginal.responseType == UploadFileResponse.ResponseType.FILE_UPLOADED) {
                val uploadSmall = withContext(dispatchers.io()) {
                    avatarUploadManager.uploadToService(avatarUri, FileLocationType.IMAGE64x64)
                }
                // A stored original without its small copy is removed from the server; the
                // differing response types then make handleUploadResponses report failure.
                if (uploadSmall.responseType != UploadFileResponse.ResponseType.FILE_UPLOADED) {
                    uploadOriginal.file?.let { deleteAvatarFromServer(it) }
                }

                handleUploadResponses(uploadOriginal, uploadSmall)
            } else {
                handleUploadResponses(uploadOriginal, uploadOriginal)
            }
        }
        this.uploadJob = job
        // Clears uploadJob however the job ends: finished, failed or cancelled.
        job.invokeOnCompletion { this.uploadJob = null }
    }

    // Both uploads must have succeeded before the user gets the new small and large avatar
    fun handleUploadResponses(largeResponse: UploadFileResponse, smallResponse: UploadFileResponse) {
        val responseType = largeResponse.responseType
        // For example, a large FILE_UPLOADED with a small of any other type posts ErrorMessage,
        // while both uploaded but one file null posts ResourceMessage instead.
        if (responseType == smallResponse.responseType && responseType == UploadFileResponse.ResponseType.FILE_UPLOADED) {
            val smallFile = smallResponse.file
            val largeFile = largeResponse.file
            if (smallFile != null && largeFile != null) {
                // Files from the previous upload are removed once the new pair is in, so at most
                // one small and large pair stays on the server.
                deleteUploadedAvatars()
                uploadedFiles.add(smallFile)
                uploadedFiles.add(largeFile)
                val user = this.user
                // With no user loaded, the new pair is still recorded in uploadedFiles, but no
                // event is posted.
                if (user != null) {
                    user.setAvatar(smallFile.remoteUri)
                    user.setSmallImageUri(smallFile.itemId)
                    user.setAvatarLarge(largeFile.remoteUri)
                    user.setLargeImageUri(largeFile.itemId)
                    this.profileEvents.setValue(ProfileEvent.UserLoaded(user))
                }
            } else {
                this.messages.setValue(UploadMessage.ResourceMessage(R.string.res_UploadFileFailed))
            }
        } else {
            this.messages.setValue(UploadMessage.ErrorMessage(R.string.res_UploadFileFailed))
        }
        // Reached on every path, so the screen always leaves the uploading state.
        this.uploadingState.setValue(false)
        this.uploadComplete.setValue(true)
    }

    /**
     * Each deletion is launched and not awaited, and the list is cleared at once, so a deletion
     * that fails is not retried.
     */
    fun deleteUploadedAvatars() {
        if (uploadedFiles.isNotEmpty()) {
            uploadedFiles.forEach {
                deleteAvatarFromServer(it)
            }

            uploadedFiles.clear()
        }
    }

    private fun deleteAvatarFromServer(file: UploadFile) {
        launch {
            avatarUploadManager.deleteFromService(file)
        }
    }

    /**
     * Delegates creation to ProviderViewModelFactory built from the given provider.
     */
    class ViewModelFactory(val viewModelProvider: Provider<EditProfileViewModel>) : ViewModelProvider.Factory {
        private val factory = ProviderViewModelFactory<EditProfileViewModel>(this.viewModelProvider)

        /**
         * Whatever the wrapped factory builds for modelClass is returned unchanged.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return this.factory.create(modelClass)
        }
    }

    companion object
}
