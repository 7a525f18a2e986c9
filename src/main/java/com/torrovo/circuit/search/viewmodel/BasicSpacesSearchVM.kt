/*
 * Runs a space search screen: typed text is debounced into the scope items and into a list of
 * matching labels, and picking a scope item runs a search through the space search service.
 * Results, result count and loading, empty and query states go out through LiveData and single
 * events. The shared state is query, isLoading and scopeItems. setQuery must have stored a
 * non-empty query before onSearchItemSelected acts, and while isLoading is true setQuery ignores
 * input.
 */
package com.torrovo.circuit.search.viewmodel

import com.torrovo.circuit.search.model.SearchItemType
import com.torrovo.circuit.search.model.SearchItemType.SCOPE_ALL
import com.torrovo.circuit.search.model.SearchItemType.SCOPE_FILES
import com.torrovo.circuit.search.model.SearchItemType.SCOPE_LABELS
import com.torrovo.circuit.search.model.SearchItemType.SCOPE_SPACES
import com.torrovo.circuit.search.model.SearchItemType.SCOPE_TAGS
import com.torrovo.circuit.search.model.SearchItemType.SCOPE_TOPICBY
import com.torrovo.circuit.search.model.SearchItemType.TITLE_LABELS
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.space.Spaces.SpacesSearchTerm
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.ConversationUtils
import unnamed.DispatcherProvider
import unnamed.MobileLabelsService
import androidx.lifecycle.MutableLiveData
import unnamed.Outcome
import javax.inject.Provider
import unnamed.SearchQuery
import unnamed.SearchQueryData
import unnamed.SearchScopeItem
import unnamed.SingleLiveEvent
import unnamed.SpaceItemMapper
import unnamed.SpaceListItem
import unnamed.SpaceSearchService
import androidx.lifecycle.ViewModel
import unnamed.ProviderViewModelFactory
import androidx.lifecycle.ViewModelProvider

/**
 * ViewModel for searching spaces
 */
class BasicSpacesSearchVM(
    private val labelsSvc: MobileLabelsService,
    private val searchSpaceSvc: SpaceSearchService,
    private val spacesMapper: SpaceItemMapper,
    private val dispatchers: DispatcherProvider
) : BaseViewModel(dispatchers) {

    companion object {
        private const val TAG = "BasicSpacesSearchVM"

        /**
         * Set as an extension on the ViewModel so it can reach its members. It assigns the
         * results, clears the searching state, then posts the count and empty state. Example: 3
         * items post Value(3) and EmptyState(false).
         */
        private fun BasicSpacesSearchVM.publishResults(list: List<SpaceListItem>) {
            spaceItemsLiveData.value = list
            setSearching(false)
            updateResultCount(list.size)
            postEmpty(list.isEmpty())
        }
    }

    /**
     * Events the screen gets through searchStateEvent; setSearching posts LoadingState and
     * SearchingState together.
     */
    sealed class SearchState {
        class LoadingState(val value: Boolean) : SearchState()
        class EmptyState(val value: Boolean) : SearchState()
        class HasQueryState(val value: Boolean) : SearchState()
        class SearchingState(value: Boolean) : SearchState()
        class QueryRestoredState(val query: String) : SearchState()
    }

    /**
     * Hands every create call to a ProviderViewModelFactory built from the injected provider.
     */
    class Factory(
        private val viewModelProvider: Provider<BasicSpacesSearchVM>
    ) :
        ViewModelProvider.Factory {

        private val factory: ViewModelProvider.Factory = ProviderViewModelFactory(viewModelProvider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return factory.create(modelClass)
        }
    }

    private var queryJob: Job? = null
    private var searchJob: Job? = null
    /**
     * Set only by setSearching. It blocks setQuery and makes executeSearch stop early once it
     * turns false.
     */
    private var isLoading = false
    /**
     * When true, setQuery updates only the TAGS item and searchLabels does nothing.
     */
    var labelsDisabled = false

    /** Index of the scope item last selected; the search screen resets it when the search closes. */
    var selectedScope = 0

    val searchItemsLiveData = MutableLiveData<ArrayList<SearchScopeItem>>()
    val resultCountLiveData = MutableLiveData<Outcome>()
    val spaceItemsLiveData = MutableLiveData<List<SpaceListItem>>()

    val searchStateEvent = SingleLiveEvent<SearchState>()
    val searchRequestEvent = SingleLiveEvent<SearchQueryData>()

    /**
     * Written only in setQuery's main-thread block, after searchLabels returns.
     */
    var query = ""
        private set

    // Compared with the current query in cleanSearchResults to skip a repeated search
    var lastQuery = ""

    /**
     * Label title and label items are inserted after TAGS by searchLabels, so indexes such as
     * selectedScope shift as labels change.
     */
    var scopeItems: ArrayList<SearchScopeItem> = arrayListOf(
        SearchScopeItem(type = SearchItemType.TITLE_FILTER),
        SearchScopeItem(type = SearchItemType.SCOPE_ALL, query = ""),
        SearchScopeItem(type = SearchItemType.SCOPE_SPACES, query = ""),
        SearchScopeItem(type = SearchItemType.SCOPE_TOPICBY, query = ""),
        SearchScopeItem(type = SearchItemType.SCOPE_FILES, query = ""),
        SearchScopeItem(type = SearchItemType.SCOPE_TAGS, query = "")
    )

    /**
     * Called when a search filter item is selected
     * @param item selected search filter item
     */
    fun onSearchItemSelected(item: SearchScopeItem) {
        // Do nothing with empty query
        if (query.isEmpty()) return

        // indexOf compares by equality and gives -1 for an item not in the list.
        selectedScope = scopeItems.indexOf(item)
        // Must come before the search starts, because executeSearch checks isLoading and returns
        // without results if it is false.
        setSearching(true)

        val searchRequestData = SearchQueryData(
            searchQuery = SearchQuery(query, item.type),
            labelValue = item.getQuery(),
            labelId = item.getLabelId()
        )

        searchRequestEvent.postValue(searchRequestData)

        // Only the latest selection may publish; the earlier search is cancelled first.
        searchJob?.cancel()
        searchJob = launch {
            executeSearch(searchRequestData)
        }
    }

    private suspend fun executeSearch(searchQueryData: SearchQueryData) {
        try {
            // The service's previous search is cleared and awaited before the new term is built.
            ConversationUtils.awaitCallCompletion(searchSpaceSvc.clearSearch())

            val query = SpacesSearchTerm()

            // Maps the item type to the service scope; title and other types search ALL.
            val searchScope = when (searchQueryData.searchQuery.searchType) {
                SCOPE_ALL -> SpacesSearchTerm.SpacesScope.ALL
                SCOPE_SPACES -> SpacesSearchTerm.SpacesScope.SPACES
                SCOPE_TOPICBY -> SpacesSearchTerm.SpacesScope.TOPICBY
                SCOPE_FILES -> SpacesSearchTerm.SpacesScope.FILES
                SCOPE_LABELS -> SpacesSearchTerm.SpacesScope.LABEL
                SCOPE_TAGS -> SpacesSearchTerm.SpacesScope.TAGS

                // Items without a search scope fall back to the default one
                else -> SpacesSearchTerm.SpacesScope.ALL
            }

            query.setScope(searchScope)

            // A label search sends the label id, not the text the user typed.
            query.setSearchTerm(
                // Use label id for searching labels, use regular query for other scopes
                if (searchQueryData.searchQuery.searchType == SCOPE_LABELS) {
                    searchQueryData.labelId
                } else {
                    searchQueryData.searchQuery.query
                }
            )

            // If searching was switched off during clearSearch, for example by cleanSearchResults,
            // nothing is published.
            if (!isLoading) return

            ConversationUtils.awaitResultCall(searchSpaceSvc.startSearch(listOf(query)))

            val queryResults = ConversationUtils.awaitResultCall(searchSpaceSvc.getSearchResult())

            // Every mapped item has isSelected reset to false.
            val spaceList = spacesMapper.mapSpaces(queryResults.spaces).map { it.copy(isSelected = false) }

            publishResults(spaceList)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.errorWithThrowable(TAG, e)
            // Any other failure shows as an empty result: searching ends, the count becomes Empty
            // and EmptyState(true) is posted.
            publishResults(emptyList())
        }
    }

    fun updateResultCount(count: Int) {

        // Example: 4 gives Value(4); 0 or below gives Empty.
        val outcome = when {
            count > 0 -> Outcome.Value(count)
            else -> Outcome.Empty
        }

        resultCountLiveData.postValue(outcome)
    }

    fun postEmpty(value: Boolean) {
        searchStateEvent.postValue(SearchState.EmptyState(value))
    }

    fun postLoading(value: Boolean) {
        searchStateEvent.postValue(SearchState.LoadingState(value))
    }

    /**
     * Changes current query and issues search to update items.
     */
    fun setQuery(newQuery: String) {

        // Input during a running search is dropped, not queued.
        if (isLoading) return

        queryJob?.cancel()
        // Debounce: each call cancels the pending job, so of "a" then "ab" typed within 100 ms
        // only "ab" is applied.
        queryJob = launch(dispatchers.ioDispatcher) {
            try {
                delay(100)

                // Scope items and query are changed on the main dispatcher.
                withContext(dispatchers.mainDispatcher) {

                    if (!labelsDisabled) {
                        scopeItems.firstOrNull { it.type == SCOPE_ALL }?.setQuery(newQuery)
                        scopeItems.firstOrNull { it.type == SCOPE_SPACES }?.setQuery(newQuery)
                        scopeItems.firstOrNull { it.type == SCOPE_TOPICBY }?.setQuery(newQuery)
                        scopeItems.firstOrNull { it.type == SCOPE_FILES }?.setQuery(newQuery)
                    }
                    scopeItems.firstOrNull { it.type == SCOPE_TAGS }?.setQuery(newQuery)

                    // Posted before the labels lookup, then posted again by searchLabels once
                    // labels are inserted.
                    searchItemsLiveData.postValue(scopeItems)

                    // Suspends on the labels call. If that call throws, query stays unchanged and
                    // the error is logged below.
                    searchLabels(newQuery)

                    this@BasicSpacesSearchVM.query = newQuery
                    searchStateEvent.postValue(SearchState.HasQueryState(query.isNotEmpty()))
                }
            } catch (e: CancellationException) {
                // do nothing
            } catch (e: Exception) {
                AppLogger.error(TAG, e.toString())
            }
        }
    }

    private suspend fun searchLabels(q: String) {

        // On an empty query the label items already in the list stay.
        if (q.isEmpty() || labelsDisabled) return

        // removing all previous labels
        scopeItems.removeAll { it.type == SCOPE_LABELS }

        // getting new labels
        val spaceLabels = ConversationUtils.awaitResultCall(labelsSvc.getFilteredLabels(q))

        // adding labels scope to scope items
        val labeledItems: List<SearchScopeItem> = spaceLabels.map { label ->
            SearchScopeItem(SCOPE_LABELS, label.value, label.labelId)
        }

        // Example with the six default items: TAGS is at 5, so the title goes to 6 and labels
        // start at 7. If no TAGS item exists, indexOfFirst gives -1 and the title goes to 0.
        if (labeledItems.isNotEmpty()) {

            if (findLabelsTitle() == null) {
                val tagsTitleIndex = scopeItems.indexOfFirst { it.type == SCOPE_TAGS }
                scopeItems.add(tagsTitleIndex + 1, SearchScopeItem(type = TITLE_LABELS))
            }

            val titleIndex = scopeItems.indexOf(findLabelsTitle()) + 1

            scopeItems.addAll(titleIndex, labeledItems)
        } else {
            // With no matching labels the title is removed too, so no empty labels section is
            // shown.
            val labelsTitle = findLabelsTitle()
            labelsTitle?.let {
                scopeItems.remove(it)
            }
        }

        searchItemsLiveData.postValue(scopeItems)
    }

    private fun findLabelsTitle(): SearchScopeItem? {
        return scopeItems.firstOrNull { it.type == TITLE_LABELS }
    }

    /**
     * Sets searching state, ensures that state events are not duplicated
     * @param value if true, search is running
     */
    fun setSearching(value: Boolean) {

        // Repeated calls with the same value post no events.
        if (isLoading == value) return

        isLoading = value

        searchStateEvent.postValue(SearchState.LoadingState(isLoading))
        searchStateEvent.postValue(SearchState.SearchingState(isLoading))
    }

    /**
     * Resets search state and restores the current query
     */
    fun cleanSearchResults() {

        // Runs after a 100 ms delay on the main dispatcher; this job is not kept, so onCleared
        // does not cancel it.
        launch {

            delay(100)

            withContext(dispatchers.mainDispatcher) {

                // When lastQuery matches, only lastQuery is reset and the current state is kept.
                if (lastQuery == query) {
                    lastQuery = ""
                } else {
                    // Searching must be off first, or setQuery below would return at once because
                    // of its isLoading check.
                    setSearching(false)

                    searchStateEvent.postValue(SearchState.QueryRestoredState(query))
                    setQuery(query)
                    postEmpty(false)

                    // Shows the count as Empty until a new search publishes.
                    updateResultCount(0)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Stops a pending query update and a running search so neither touches LiveData after the
        // ViewModel is cleared.
        queryJob?.cancel()
        searchJob?.cancel()
    }
}
