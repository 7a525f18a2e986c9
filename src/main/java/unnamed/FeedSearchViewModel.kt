/*
 * Runs a basic search within one conversation and publishes the outcome through LiveData. It
 * reports view state, the result count, the first item with its highlights and index, or an error
 * message. search ignores a repeated query and rejects a null or empty conversation id with a
 * generic error. Otherwise it subscribes to the interactor on the computation scheduler and
 * observes on the io scheduler, so every update uses postValue. All subscriptions go into one
 * CompositeSubscription, which clearSearch and onCleared both clear.
 */
package unnamed

import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.feed.search.enums.SearchViewState
import com.torrovo.circuit.ncm.feed.search.json.ItemData
import java.util.Collections
import net.mirivio.protobuf.search.SearchTerm
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import rx.subscriptions.CompositeSubscription

class FeedSearchViewModel(
        private val conversationId: String?,
        val feedRepository: FeedRepository,
        private val serarchInteractor: FeedInteractor,
        private val appResources: AppResources,
        private val coroutineDispatchers: CoroutineDispatchers,
        private val schedulers: SchedulerProvider
) : BaseViewModel(coroutineDispatchers) {
    val resultCount = MutableLiveData<Int>()
    val errorMessage = MutableLiveData<String>()
    private val disposables = CompositeSubscription()
    val viewState = MutableLiveData<SearchViewState>()
    private var searchQuery: String? = null
    val selectedItem = MutableLiveData<Pair<ItemData, List<String>>>()
    /**
     * Each notification of a search resets this to 0.
     */
    private var resultIndex = 0
    private var items: List<ItemData> = Collections.emptyList()
    private var highlights: List<String> = Collections.emptyList()
    val selectedIndex = MutableLiveData<Int>()
    val listItems = MutableLiveData<List<FeedItem>>()

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    fun clearSearch() {
        // When no search is active there is nothing to clear. A null query also lets the next
        // search run with any string.
        if (searchQuery == null) {
            return
        }

        AppLogger.debug(TAG, "Search is cleared for: $searchQuery")
        searchQuery = null
        // This uses setValue on the caller's thread, so clearSearch must be called on the main
        // thread, unlike the postValue updates in search.
        viewState.value = SearchViewState.FINISH_LOADING
        serarchInteractor.clearSearch()
        disposables.clear()
    }

    fun search(query: String, scope: SearchTerm.Scope) {
        // A query equal to the current one does no new work. For example, searching "a" twice
        // subscribes once, but after clearSearch it runs again.
        if (searchQuery == query) {
            return
        }

        searchQuery = query
        AppLogger.debug(TAG, "Start searching for $query in scope $scope")

        if (conversationId.isNullOrEmpty()) {
            AppLogger.warning(TAG, "The Conversation Id must be not null or empty")
            errorMessage.postValue(appResources.getString(R.string.res_UnexpectedError))
            return
        }

        // Earlier subscriptions are not cancelled here. Each new one is added beside them until
        // clearSearch or onCleared.
        val subscription = serarchInteractor.executeBasicSearch(conversationId, query, scope)
                .doOnSubscribe { viewState.postValue(SearchViewState.LOADING) }
                .subscribeOn(schedulers.computationScheduler)
                .observeOn(schedulers.ioScheduler)
                .doOnEach {
                    // doOnEach sees next, error and completion notifications. So FINISH_LOADING is
                    // posted before the success or error handler posts its own state.
                    resultIndex = 0
                    viewState.postValue(SearchViewState.FINISH_LOADING)
                }
                .subscribe({
                    items = it.first
                    highlights = it.second
                    // An empty list yields NO_RESULTS and leaves the count and selection
                    // unchanged. Otherwise the first item is selected together with all
                    // highlights.
                    if (items.isEmpty()) {
                        viewState.postValue(SearchViewState.NO_RESULTS)
                    } else {
                        resultCount.postValue(items.size)
                        selectedItem.postValue(Pair(items[0], highlights))
                        selectedIndex.postValue(0)
                    }
                }, { ex ->
                    AppLogger.errorWithThrowable(TAG, ex)
                    viewState.postValue(SearchViewState.NO_RESULTS)
                    // ex.message may be null, and then null is posted.
                    errorMessage.postValue(ex.message)
                })

        subscription.addToCompositeSubscription(disposables)
    }

    companion object {
        private const val TAG = "FeedSearchViewModel"
    }

    class FeedSearchViewModelFactory(
            private val conversationId: String?,
            val feedRepository: FeedRepository,
            private val serarchInteractor: FeedInteractor,
            private val appResources: AppResources,
            private val contextProvider: CoroutineDispatchers,
            private val schedulers: SchedulerProvider
    ) : ViewModelProvider.Factory {
        /**
         * Builds the view model from the factory's constructor arguments; contextProvider becomes
         * coroutineDispatchers.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FeedSearchViewModel(
                    conversationId,
                    feedRepository,
                    serarchInteractor,
                    appResources,
                    contextProvider,
                    schedulers
            ) as T
        }
    }
}
