/*
 * Pages space directory search results from SpaceService into LiveData. It reloads them when the
 * connection returns or a space is left. refreshSearch writes the current query into the shared
 * DirectoryQueryHolder and invalidates the current data source, so LivePagedListBuilder makes a
 * new one from the factory, which was given that same holder. The event bus registration and the
 * fetch executor are released in onCleared.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.torrovo.circuit.registrationstate.RegistrationState
import java.util.concurrent.Executors
import javax.inject.Provider
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SpaceSearchViewModel(
    spaceSvc: SpaceService,
    spacesMapper: DirectoryItemMapper,
    private val eventBus: EventBus
) : ViewModel() {

    val searchData = DirectoryQueryHolder()

    /**
     * Pages hold 25 items and the first load is hinted at 75. With no placeholders, the list holds
     * only loaded items.
     */
    private val pagedListConfig = PagedList.Config.Builder()
        .setPageSize(25)
        .setInitialLoadSizeHint(25 * 3)
        .setEnablePlaceholders(false)
        .build()

    private val dataSourceFactory: SpacesDataSourceFactory = SpacesDataSourceFactory(spaceSvc, spacesMapper, searchData)

    var pageTrigger = MutableLiveData<Int>()
    var query = ""
    /**
     * A single background thread runs every page fetch, so loads happen one at a time.
     */
    private val fetchExecutor = Executors.newSingleThreadExecutor()
    var spaces: LiveData<PagedList<SpaceDirectoryListItem>> = LivePagedListBuilder(dataSourceFactory, pagedListConfig)
        .setFetchExecutor(fetchExecutor)
        .build()

    /**
     * Paired with unregister(this) in onCleared.
     */
    init {
        eventBus.register(this)
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread even when the event is posted from the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConnectivityStateChanged(event: RegistrationStateEvent) {
        // Every other registration state is ignored.
        if (RegistrationState.CONNECTED == event.state) {
            refreshSearch()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSpaceLeaveEvent(event: SpaceLeaveEvent) {
        refreshSearch()
    }

    override fun onCleared() {
        eventBus.unregister(this)
        fetchExecutor.shutdown()
    }

    fun refreshSearch() {
        searchData.directoryQueryData.setQueryString(query)
        val list = spaces.value
        // Before the first paged list exists there is nothing to invalidate, but the query is
        // still stored in searchData.
        if (list != null) {
            val dataSource = list.dataSource
            if (dataSource != null) {
                dataSource.invalidate()
            }
        }
    }

    class ViewModelFactory(val viewModelProvider: Provider<SpaceSearchViewModel>) : ViewModelProvider.Factory {
        private val viewModelFactory = ProviderViewModelFactory(viewModelProvider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return viewModelFactory.create(modelClass)
        }
    }
}
