/*
 * Runs the global search screen: it builds filter options as the query is typed, runs a scope or
 * label search when one is chosen, and renders the results as grouped sections. onQueryChanged
 * combines the scope options, a label header and the matching labels into the options list.
 * navigateTo starts a search through the interactor. For some scope searches, the result waits for
 * an MSAL session step, whose listener may load Exchange contacts before publishResults renders.
 * currentQuery, currentSearchOption, searchPending, searchResult and msExchangeContacts are shared
 * between the UI thread, Rx schedulers and IO coroutines.
 */
package com.torrovo.circuit.search.presentation

import com.torrovo.circuit.R
import com.torrovo.circuit.sdk.model.SearchResult
import com.torrovo.circuit.service.LocalStoreManager
import kotlinx.coroutines.launch
import net.mirivio.protobuf.common.SystemTag
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.Conversation.ConversationType
import net.mirivio.protobuf.search.SearchTerm
import net.mirivio.protobuf.search.SearchTerm.Scope
import net.mirivio.protobuf.user.User
import rx.Observable
import rx.subscriptions.CompositeSubscription
import unnamed.ConversationAvatar
import unnamed.GlobalSearchView
import unnamed.ConversationActionListener
import unnamed.CoroutineDispatchers
import unnamed.GlobalSearchPresenter
import unnamed.EventBus
import unnamed.FilterOption
import unnamed.AppLogger
import unnamed.MsExchangeContact
import unnamed.MsExchangeContactsManager
import unnamed.MsalSessionProvider
import unnamed.RxUtils
import unnamed.SchedulerProvider
import unnamed.SearchInteractor
import unnamed.SearchItem
import unnamed.SelectedFilterHolder
import unnamed.DualActionListener
import unnamed.acquireMsalSession
import org.greenrobot.eventbus.Subscribe
import unnamed.nameResId

class GlobalSearchPresenterImpl(
    view: GlobalSearchView,
    router: ConversationActionListener,
    interactor: SearchInteractor,
    private val schedulers: SchedulerProvider,
    private val eventBus: EventBus,
    private val filterStateStore: SelectedFilterHolder,
    private val localStoreManager: LocalStoreManager,
    private val msalSessionProvider: MsalSessionProvider,
    private val msExchangeContactsManager: MsExchangeContactsManager,
    private val dispatchers: CoroutineDispatchers
) : GlobalSearchPresenter(view, router, interactor) {

    /**
     * Default search option when not in people-only mode; defaultSearchOption returns this one
     * shared instance.
     */
    private val allScopeOption = FilterOption.ScopeOption(R.string.res_SearchScopeAll, Scope.ALL)
    /**
     * Set by navigateTo from its argument and by msAPIListener; while false, a qualifying scope
     * search asks for an MSAL session before publishing.
     */
    private var msAuthenticated = false

    /**
     * Read inside the IO coroutine of onSecondaryAction, so writes from the UI thread must be
     * visible there.
     */
    @Volatile
    private var currentQuery = ""

    private val subscriptions = CompositeSubscription()

    @Volatile
    private var currentSearchOption: FilterOption = allScopeOption

    /**
     * True from navigateTo until results are shown; result callbacks render only while it is set,
     * so results arriving after showLoading cleared it are dropped.
     */
    @Volatile
    private var searchPending = false
    /**
     * Chooses between the people-only scope list and the full scope list, and the default option;
     * set by setMuted.
     */
    private var peopleOnly = false
    private var searchResult: SearchResult? = null
    /**
     * Cleared before every scope-search publish, and refilled only by onSecondaryAction;
     * showSearchResult reads it for the Exchange section.
     */
    private val msExchangeContacts: MutableList<MsExchangeContact> = mutableListOf()

    /**
     * Passed to acquireMsalSession by navigateTo; either action ends in publishResults, so a
     * pending scope search is always rendered from here.
     */
    private val msAPIListener: DualActionListener = object : DualActionListener {

        override fun onPrimaryAction() {
            // Marks the session as done, so later submits through onQuerySubmitted skip the MSAL
            // step; the results are published without Exchange contacts.
            msAuthenticated = true
            view.setMsAuthenticationCancelled(true)
            msExchangeContacts.clear()
            publishResults()
        }

        override fun onSecondaryAction() {
            msAuthenticated = false
            msExchangeContacts.clear()
            // The contact lookup runs on the IO dispatcher; a failure is only logged, and
            // publishResults still runs, so loading ends even when no contacts arrive.
            view.getViewScope().launch(dispatchers.io) {
                try {
                    msExchangeContacts.addAll(msExchangeContactsManager.searchContacts(currentQuery))
                } catch (e: java.lang.Exception) {
                    AppLogger.error(TAG, RxUtils.getRootCauseMessageUnquoted(e))
                }
                publishResults()
            }
        }
    }
    /**
     * Lazy, so peopleOnly is read only on first use. setMuted must run before the first non-empty
     * onQueryChanged, or the scope list keeps the old mode. cache() lets later onQueryChanged calls
     * reuse the scopes already emitted.
     */
    private val availableScopesObservable: Observable<FilterOption> by lazy {
        if (peopleOnly) {
            Observable.just(FilterOption.ScopeOption(R.string.res_SearchScopePeople, Scope.PEOPLE))
        } else {
            Observable.concat(
                Observable.just(FilterOption.TitleOption(R.string.res_SearchScopeHeadRefineby)),
                interactor.getScopes().map { scope ->
                    FilterOption.ScopeOption(scope.nameResId(), scope)
                }
            ).cache()
        }
    }

    private val labelSearchHeader = FilterOption.TitleOption(R.string.res_LabelSearchHead)
    private val moreContactsHeader = SearchItem.TitleSearchItem(R.string.res_MoreContacts)
    private val msExchangeContactsHeader = SearchItem.TitleSearchItem(R.string.res_MicrosoftExchangeContacts)
    private val openConversationsHeader = SearchItem.TitleSearchItem(R.string.res_OpenConversations)
    private val archiveHeader = SearchItem.TitleSearchItem(R.string.res_Archive)

    /**
     * Registers so onUpdateGroupAvatar receives ConversationAvatar events until detach.
     */
    override fun attach() {
        eventBus.register(this)
    }

    override fun detach() {
        eventBus.unregister(this)
        // Releases the subscriptions added by onQueryChanged and onUserClicked.
        subscriptions.clear()
    }

    /**
     * Cancels a search still in flight, returns the view to the query-editing state with the
     * default option, and re-runs onQueryChanged on the kept query to rebuild the option list.
     */
    override fun showLoading() {
        AppLogger.info(TAG, "editQuery")
        if (searchPending) {
            searchPending = false
            interactor.clearSearch()
        }

        view.setLoading(false)
        view.setListVisible(true)
        view.showEmptyState()
        currentSearchOption = defaultSearchOption()

        view.showQuery("", currentQuery)
        onQueryChanged(currentQuery)
    }

    /**
     * An empty query resets the screen without touching the text box. The first non-empty query
     * after an empty one shows the content and the list again.
     */
    override fun onQueryChanged(query: String) {
        val previousQuery = currentQuery
        currentQuery = query

        if (currentQuery.isEmpty()) {
            setCallActive(clearQuery = false)
            return
        }
        if (previousQuery.isEmpty()) {
            view.setContentVisible(true)
            view.setListVisible(true)
        }
        val scopes = availableScopesObservable
        val labelHeader = Observable.just(labelSearchHeader)
        val labels = interactor.filterLabels(query).map { FilterOption.LabelOption(it) }
        // The concat keeps the order: scopes, then the label header, then the labels, all
        // collected into one list. The list always holds at least the label header, so the last
        // index is valid.
        val subscription = Observable.concat(Observable.from(arrayOf(scopes, labelHeader, labels)))
            .subscribeOn(schedulers.computationScheduler)
            .observeOn(schedulers.ioScheduler)
            .toList()
            .subscribe({ filters ->
                if (filters[filters.size - 1] is FilterOption.TitleOption) {
                    filters.removeAt(filters.size - 1)
                }
                view.showSearchOptions(filters)
            }, { throwable ->
                AppLogger.errorWithThrowable(TAG, throwable)
            })
        RxUtils.addToCompositeSubscription(subscription, subscriptions)
    }

    override fun isLoading(): Boolean {
        return peopleOnly
    }

    override fun onConversationClicked(conversation: Conversation) {
        val option = currentSearchOption
        // With scope ALL or FILES, the click is routed with the query and scope; any other option
        // just selects the conversation. The when re-reads the volatile field, so its else branch
        // is reached only if the option changed between the two reads.
        if (option is FilterOption.ScopeOption && (option.scope == Scope.ALL || option.scope == Scope.FILES)) {
            when (val scopeOption = currentSearchOption) {
                is FilterOption.ScopeOption -> router.onSearchScope(conversation, currentQuery, scopeOption.scope)
                else -> throw ClassCastException("Expected value type ${FilterOption.ScopeOption::class.java.name}. Actual is ${scopeOption?.javaClass?.canonicalName}")
            }
            return
        }
        router.onConversationSelected(conversation)
    }

    override fun onMsContactClicked(contact: MsExchangeContact) {
        router.onOpenThread(contact.id)
    }

    /**
     * Looks up the user's conversation off the UI thread; a null conversation and an error both go
     * to router.onDismiss with the user id.
     */
    override fun onUserClicked(user: User) {
        val userId = user.userId
        val subscription = interactor.getConversation(userId)
            .subscribeOn(schedulers.computationScheduler)
            .observeOn(schedulers.ioScheduler)
            .subscribe({ conversation ->
                if (conversation != null) {
                    router.onConversationSelected(conversation)
                } else {
                    router.onDismiss(userId)
                }
            }, {
                router.onDismiss(userId)
            })
        RxUtils.addToCompositeSubscription(subscription, subscriptions)
    }

    /**
     * Puts the screen back to idle: no query, default option, list, loading and content hidden.
     * clearQuery also empties the text box, as onSearchError asks.
     */
    override fun setCallActive(clearQuery: Boolean) {
        AppLogger.info(TAG, "resetSearch")
        if (clearQuery) {
            view.showQuery("", "")
        }
        currentQuery = ""
        currentSearchOption = defaultSearchOption()
        view.setListVisible(false)
        view.setLoading(false)
        view.setContentVisible(false)
        view.showEmptyState()
    }

    override fun setMuted(peopleOnly: Boolean) {
        this.peopleOnly = peopleOnly
    }

    /**
     * Submitting from the text box always searches with the default option and keeps the current
     * MSAL state.
     */
    override fun onQuerySubmitted(query: String) {
        navigateTo(query, defaultSearchOption(), msAuthenticated)
    }

    override fun navigateTo(query: String, searchOption: FilterOption, msAuthenticated: Boolean) {
        // Stored before the empty-query check, so even a rejected call updates the MSAL state.
        this.msAuthenticated = msAuthenticated
        if (query.isEmpty()) {
            AppLogger.warning(TAG, "startSearch: invalid query")
            return
        }

        currentQuery = query
        currentSearchOption = searchOption
        searchPending = true

        if (searchOption is FilterOption.ScopeOption) {
            AppLogger.info(TAG, "scopeSearch ${searchOption.scope}")

            view.showScopedQuery(searchOption.nameResId, query)
            val searchTerm = SearchTerm()
            searchTerm.setScope(searchOption.scope)
            searchTerm.setSearchTerm(query)
            view.setListVisible(false)
            view.setLoading(true)
            interactor.search(searchTerm, { searchResult ->
                this.searchResult = searchResult
                // Only ALL or PEOPLE scope searches with video calling enabled and no MSAL session
                // take the MSAL path, which publishes later through msAPIListener; every other
                // scope search publishes right away with no Exchange contacts.
                if (localStoreManager.isVideoCallingEnabled() &&
                    !this.msAuthenticated &&
                    currentSearchOption is FilterOption.ScopeOption &&
                    ((currentSearchOption as FilterOption.ScopeOption).scope == Scope.ALL ||
                            (currentSearchOption as FilterOption.ScopeOption).scope == Scope.PEOPLE)
                ) {
                    view.getViewScope().launch(dispatchers.io) {
                        acquireMsalSession(msalSessionProvider, view.getHostActivity() ?: return@launch, msAPIListener)
                    }
                } else {
                    msExchangeContacts.clear()
                    publishResults()
                }
            },
                ::onSearchError
            )
        }

        // A label search sends the label id as the search term under the LABEL scope. Its result
        // is shown directly, without the MSAL step.
        if (searchOption is FilterOption.LabelOption) {
            val label = searchOption.label
            AppLogger.info(TAG, "labelSearch ${label.value}")

            val searchTerm = SearchTerm()
            searchTerm.setScope(Scope.LABEL)
            searchTerm.setSearchTerm(label.labelId)
            view.showQuery("Labels", label.value)
            view.setListVisible(false)
            view.setLoading(true)
            interactor.search(searchTerm, { searchResult ->
                this.searchResult = searchResult
                if (searchPending) {
                    searchPending = false
                    view.setLoading(false)
                    view.showResultsList()
                    view.setListVisible(true)
                    showSearchResult()
                }
            },
                ::onSearchError
            )
        }

        // Runs for every option type once a search has started, after the scope or label branch.
        view.clearSearchFocus()
        view.hideSearchKeyboard()
    }

    @Subscribe
    fun onUpdateGroupAvatar(event: ConversationAvatar) {
        view.showAvatar(event.conversationId, event.avatar)
    }

    /**
     * In people-only mode this returns a new PEOPLE scope option on each call; otherwise it
     * returns the shared ALL option.
     */
    private fun defaultSearchOption() =
        if (peopleOnly) FilterOption.ScopeOption(
            R.string.res_SearchScopePeople,
            Scope.PEOPLE
        ) else allScopeOption

    private fun publishResults() {
        AppLogger.debug(
            TAG,
            "Search results: conversation count = ${searchResult?.conversations?.size}, " +
                    "regular users count = ${searchResult?.users?.size}, " +
                    "ms exchange contacts count = ${msExchangeContacts.size}"
        )
        // Clearing the flag first means a second publish for the same search does nothing.
        if (searchPending) {
            searchPending = false
            view.setLoading(false)
            view.showResultsList()
            view.setListVisible(true)
            view.setContentVisible(true)
            showSearchResult()
        }
    }

    /**
     * Hides telephony conversations; user, contact and title items always pass.
     */
    private fun isDisplayable(seachItem: SearchItem): Boolean {
        return (seachItem !is SearchItem.ConversationSearchItem || !seachItem.conversation.isTelephony)
    }

    private fun showSearchResult() {
        AppLogger.info(TAG, "showSearchResult()")

        val conversations = searchResult?.conversations ?: emptyList()
        val users = searchResult?.users ?: emptyList()
        if (conversations.isEmpty() && users.isEmpty() && msExchangeContacts.isEmpty()) {
            view.showSearchResults(emptyList())
            return
        }
        // The EXPERT filter shows only conversations tagged IC, with no users, contacts or section
        // headers.
        if (filterStateStore.getFilter().key == "EXPERT") {
            val expert = conversations
                .filter { conversation -> conversation.systemTags.contains(SystemTag.IC) }
                .map { conversation -> SearchItem.ConversationSearchItem(conversation) }
                .filter(::isDisplayable)
            view.showSearchResults(expert)
            return
        }
        val list: MutableList<SearchItem> = mutableListOf()
        val regular: MutableList<SearchItem> = mutableListOf()
        val open: MutableList<SearchItem> = mutableListOf()
        val muted: MutableList<SearchItem> = mutableListOf()

        // Muted is checked first, so a muted OPEN conversation goes under Archive.
        for (conversation in conversations) {
            val item = SearchItem.ConversationSearchItem(conversation)
            when {
                conversation.muted -> muted.add(item)
                conversation.type == ConversationType.OPEN -> open.add(item)
                else -> regular.add(item)
            }
        }

        // Order: regular conversations, then users, open conversations, archived conversations and
        // Exchange contacts. Each section has a header, added only when the section has items.
        // Example: A regular, B muted, C open, user U gives [A, More Contacts, U, Open
        // Conversations, C, Archive, B].
        list.addAll(regular)
        if (!users.isEmpty()) {
            list.add(moreContactsHeader)

            for (user in users) {
                list.add(SearchItem.UserSearchItem(user))
            }
        }

        if (!open.isEmpty()) {
            list.add(openConversationsHeader)
            list.addAll(open)
        }

        if (!muted.isEmpty()) {
            list.add(archiveHeader)
            list.addAll(muted)
        }

        if (!msExchangeContacts.isEmpty()) {
            list.add(msExchangeContactsHeader)
            for (msExchangeContact in msExchangeContacts) {
                list.add(SearchItem.MsContactSearchItem(msExchangeContact))
            }
        }
        view.showSearchResults(list.filter(::isDisplayable))
    }

    /**
     * Shows the server's alternatives (an empty array when none came back), then resets the screen
     * and clears the text box.
     */
    private fun onSearchError(errors: Array<String>?) {
        AppLogger.info(TAG, "Failed to retrieve search result from server")
        view.showAlternatives(errors.orEmpty())
        setCallActive(true)
    }

    companion object {
        private const val TAG = "GlobalSearchPresenterImpl"
    }
}
