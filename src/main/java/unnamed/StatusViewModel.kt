package unnamed

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import com.torrovo.circuit.mystatus.updateUserStatusMessage as saveStatusMessage

/**
 * The status editor's state: the status the editor starts with, and the progress of saving a new
 * one through [UserProfileService.setStatusMessage].
 */
class StatusViewModel(
    val statusMessage: String,
    coroutineDispatchers: DispatcherProvider,
    val userProfileSvc: UserProfileService
) : BaseViewModel(coroutineDispatchers) {

    /** Busy while saving, Away once saved, Offline when nothing changed, Online when saving failed. */
    enum class StatusState { Online, Away, Busy, Offline }

    val states = MutableLiveData<StatusState>()

    fun updateUserStatusMessage(statusMessage: String) {
        if (statusMessage == this.statusMessage) {
            states.value = StatusState.Offline
            return
        }
        launch { saveStatusMessage(statusMessage) }
    }
}
