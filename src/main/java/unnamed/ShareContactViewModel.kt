package unnamed

import android.net.Uri
import com.torrovo.circuit.util.VisibilityStateData
import javax.inject.Provider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ShareContactViewModel(
    val appVisibilityStateData: VisibilityStateData
) : ViewModel() {

    val events = MutableLiveData<ViewEvent>()

    fun postContact(firstName: String, lastName: String, uri: Uri) {
        events.value = ViewEvent.ContactEvent(firstName, lastName, uri)
    }

    sealed class ViewEvent {
        /**
         * firstName, lastName and uri are properties, so receivers of
         * this event can read all three.
         */
        class ContactEvent(val firstName: String, val lastName: String, val uri: Uri) : ViewEvent()
        class MessageEvent(val message: String, val conversationId: String, val extra: String?) : ViewEvent()
    }

    class ViewModelFactory(
        private val viewModelProvider: Provider<ShareContactViewModel>
    ) : ViewModelProvider.Factory {
        /**
         * create is delegated to ProviderViewModelFactory, which is built over the same provider.
         */
        private val factory = ProviderViewModelFactory<ShareContactViewModel>(viewModelProvider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return factory.create(modelClass)
        }
    }
}
