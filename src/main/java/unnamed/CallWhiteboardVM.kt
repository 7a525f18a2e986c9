package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.ncm.call.livedata.ActiveVideoState
import javax.inject.Provider
import net.mirivio.protobuf.call.Call

/**
 * The call screen's whiteboard state, read from the call's video state: [state] tells whether the
 * whiteboard shows, [content] is the call whose whiteboard it draws.
 */
class CallWhiteboardVM(videoManager: CallVideoManager) : ViewModel() {
    @JvmField
    val state: LiveData<Boolean> = Transformations.map(videoManager.activeVideoStateLive) { it == ActiveVideoState.WHITEBOARD }

    @JvmField
    val content: LiveData<Call?> = videoManager.activeCallLive

    /** Builds the view model on the graph's call video manager. */
    class Factory(private val videoManager: Provider<CallVideoManager>) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CallWhiteboardVM(videoManager.get()) as T
    }
}
