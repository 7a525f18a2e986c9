package unnamed

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.features.content.paging.ContentRepositoryWrapper
import javax.inject.Provider

/**
 * State the main screen shares with its tabs: which overlay screens to show, badges, the title,
 * the sorting of content lists and the permission state seen when the screen was last paused.
 * The tabs write these values and MainActivity reacts to them.
 */
class MainSharedVM(val permissionChecker: NotificationManagerCompat) : ViewModel() {

    /** A conversation to open. */
    val events = SingleLiveEvent<ConversationSelectedData>()
    /** true opens the global search. */
    val showSearch = MutableLiveData<Boolean>()
    /** true shows the conversation filters, false removes them. */
    val showFilters = MutableLiveData<Boolean>()
    /** true shows the conversation creation screen, false closes it. */
    val conversationUpdates = MutableLiveData<Boolean>()
    /** A bottom navigation destination to go to. */
    val navigationEvent = SingleLiveEvent<Int>()
    /** Whether the user has telephony; the call log tab follows it. */
    val isTelephonyAvailable = MutableLiveData<Boolean>()
    val telephonyState = TelephonyState()
    /** Opens the dial pad; the value is handed to it. */
    val syncState = SingleLiveEvent<Boolean>()
    /** Set (to null) when notification or overlay permission changed in the system settings. */
    val permissionsChanged = MutableLiveData<Unit?>()
    val sortingOptions = MutableLiveData<ContentRepositoryWrapper.ContentSortingOptions>()
    /** The toolbar title. */
    val title = MutableLiveData<String>()

    var notificationsEnabled = permissionChecker.areNotificationsEnabled()
    var overlayAllowed = false

    /** The call log tab's badge: true while it has something new. */
    class TelephonyState {
        val isEnabled = MutableLiveData<Boolean>()
    }

    fun openSearch() {
        showSearch.value = true
    }

    fun setTitle(text: String) {
        title.value = text
    }

    class Factory(viewModelProvider: Provider<MainSharedVM>) : ViewModelProvider.Factory {
        private val factory = ProviderViewModelFactory(viewModelProvider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.create(modelClass)
    }
}
