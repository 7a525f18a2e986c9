package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/** Makes the add-meeting-room screen's view model for the call [callId] of [convId]. */
class MeetingRoomVMFactory(
    private val callId: String,
    private val convId: String,
    private val loader: MeetingRoomUsersLoader
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = loader.create(callId, convId) as T

    /** Where the screen gets the graph's maker of its view models. */
    interface Creator {
        val provider: Provider<MeetingRoomUsersLoader>
    }
}
