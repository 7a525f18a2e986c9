package unnamed

import com.torrovo.circuit.features.content.paging.ContentRepositoryWrapper
import com.torrovo.circuit.ncm.selector.filter.data.Filter
import com.torrovo.circuit.ncm.telephony.TelephonyService
import com.torrovo.circuit.service.LocalStoreManager
import androidx.lifecycle.MutableLiveData
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import javax.inject.Provider
import androidx.lifecycle.ViewModelProvider

/**
 * Holds the selector screen's state. The title and the flags go out through observable holders, so
 * views react to changes and never poll.
 */
class SelectorViewModel(
    val appResources: AppResources,
    val telephonyService: TelephonyService,
    val localStoreManager: LocalStoreManager,
    coroutineDispatchers: DispatcherProvider,
    filtersProvider: Filter.Provider
) : BaseViewModel(coroutineDispatchers) {
    var currentPage = 0
    var totalPages = 0
    val title = MutableLiveData<String>()
    val isLoading = SingleLiveEvent<Boolean>()
    val isEmpty = SingleLiveEvent<Boolean>()
    val showError = SingleLiveEvent<Boolean>()

    /** The first row the conversation list showed, kept while its view is recreated. */
    var scrollPosition = 0
    val conversationDetails = SingleLiveEvent<ConversationDetailsData>()
    val snoozeRequest = SingleLiveEvent<Boolean>()
    val isSnoozed = SingleLiveEvent<Boolean>()
    val sortingOption = SingleLiveEvent<ContentRepositoryWrapper.ContentSortingOptions>()
    val filterSelection = NullSafeMutableLiveData()
    /** The call log posts it once a call may be placed: opens the dial pad (syncState), true to transfer a call. */
    val isEnabled: SingleLiveEvent<Boolean> get() = syncState
    /** A search that the main screen's search action asks the current tab to open. */
    val searchQuery = SingleLiveEvent<String>()
    var isVisible = true

    // The main screen shares this view model with its tabs and reads the same state under these
    // names.
    /** A conversation to open. */
    val events = SingleLiveEvent<ConversationSelectedData>()
    /** true opens the global search. */
    val showSearch = MutableLiveData<Boolean>()
    /** true shows the conversation filters; false (a filter was picked) removes them. */
    val showFilters: SingleLiveEvent<Boolean> get() = isLoading
    /** true shows the conversation creation screen, false closes it. */
    val conversationUpdates: SingleLiveEvent<Boolean> get() = showError
    /** A bottom navigation destination to go to. */
    val navigationEvent = SingleLiveEvent<Int>()
    /** Whether the user has telephony (as /telephony/data last said); the call log tab follows it. */
    val isTelephonyAvailable: MutableLiveData<Boolean> get() = telephonyService.telephonyAvailable
    /** The call log tab's badge. */
    val telephonyState = TelephonyState(MutableLiveData())
    /** Opens the dial pad; the value is handed to it. */
    val syncState = SingleLiveEvent<Boolean>()
    /** Set (to null) when notification or overlay permission changed in the system settings. */
    val permissionsChanged = MutableLiveData<Unit?>()
    /** The sort order of the content lists. */
    val sortingOptions: SingleLiveEvent<ContentRepositoryWrapper.ContentSortingOptions> get() = sortingOption
    /** Tells whether the app may post notifications; the graph sets it. */
    lateinit var permissionChecker: NotificationManagerCompat
    var notificationsEnabled = false
    var overlayAllowed = false

    /** The Phone calls tab's search (the main screen's search action there): its call log opens the contacts lookup. */
    fun openSearch() {
        searchQuery.value = ""
    }

    /** The call log tab's badge. */
    class TelephonyState(val isEnabled: MutableLiveData<Boolean>)

    init {
        filtersProvider.filterConversations
    }

    /** true opens the conversation creation screen (the list's add button); false closes it. */
    val fabClicked: SingleLiveEvent<Boolean> get() = showError

    /** Closes the conversation creation screen and goes back to the main screen. */
    fun showDashboard() = showError.setValue(false)

    fun setTitle(title: String) {
        this.title.setValue(title)
    }

    /**
     * Only emits the request. Whoever observes snoozeRequest decides whether snoozing happens, and
     * isSnoozed is not changed here.
     */
    fun requestSnooze() {
        snoozeRequest.setValue(true)
    }

    /**
     * Every requested model class is built by the wrapped ViewModelFactory from the same provider.
     */
    @Suppress("UNCHECKED_CAST")
    class ViewModelFactory(viewModelProvider: Provider<SelectorViewModel>) :
        ViewModelProvider.Factory {
        val factory: ProviderViewModelFactory<SelectorViewModel> = ProviderViewModelFactory(viewModelProvider)
        val viewModelProvider: Provider<SelectorViewModel> = viewModelProvider
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return this.factory.create(modelClass)
        }
    }
}
