/*
 * Runs the global search screen: one SearchView on top and one RecyclerView that switches between
 * a list of filter options and a list of search results. The fragment is the view side of
 * GlobalSearchPresenter: user input and clicks go to the presenter, and the presenter calls back
 * the show and set methods here, most of which post their UI work through runOnActivityWithFunc.
 * Dependencies and both adapters are created in onActivityCreated, before onResume attaches the
 * presenter and onPause detaches it. The query text, the selected scope and the MS authentication
 * flag are saved in the instance state and replayed through submitQuery on recreation.
 */
package com.torrovo.circuit.search.presentation

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.Avatar
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.ncm.feed.view.ConversationFeedActivity
import com.torrovo.circuit.search.domain.SearchInteractorImpl
import dagger.internal.DoubleCheck
import dagger.internal.MemoizedSentinel
import java.util.Arrays
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.search.SearchTerm
import net.mirivio.protobuf.user.UserPresenceState
import unnamed.ActionNames
import unnamed.runOnActivityWithFunc
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.AppResources
import unnamed.AvatarFactory
import unnamed.AvatarLoader
import unnamed.BaseExtensionFragment
import unnamed.GlobalSearchView
import unnamed.ConversationActionListener
import unnamed.ConversationUtils
import unnamed.CoroutineUtils
import unnamed.GlobalSearchPresenter
import unnamed.CoroutineDispatchers
import unnamed.FilterOption
import unnamed.IntentExtras
import unnamed.MsExchangeContactsManager
import unnamed.DefaultSchedulerProvider
import unnamed.SearchItem
import unnamed.SearchResultAdapter
import unnamed.GlobalSearchResultsAdapter
import unnamed.SpanFactory

/**
 * Acts as GlobalSearchView for the presenter and as ConversationActionListener, whose callbacks
 * here start the contact preview, profile and conversation activities.
 */
class GlobalSearchFragment : BaseExtensionFragment(), GlobalSearchView, ConversationActionListener {

    /**
     * Keys for the three values written in onSaveInstanceState and read back in onActivityCreated.
     */
    companion object {
        private const val SEARCH_QUERY = "SEARCH_QUERY"
        private const val FILTER = "FILTER"
        private const val IS_MS_AUTHENTICATION_CANCEL = "IS_MS_AUTHENTICATION_CANCEL"
    }

    /**
     * Set in onActivityCreated; the listeners installed in onViewCreated reach it only when their
     * events fire, and any use before assignment throws because the property is lateinit.
     */
    lateinit var presenter: GlobalSearchPresenter

    val toolBar: Toolbar by CoroutineUtils.bindView(this, R.id.toolbar)
    lateinit var appResources: AppResources
    lateinit var selectorAvatarLoader: AvatarLoader
    lateinit var avatarFactory: AvatarFactory
    lateinit var spanFactory: SpanFactory

    private val searchView: SearchView by CoroutineUtils.bindView(this, R.id.search_view)
    val listView: RecyclerView by CoroutineUtils.bindView(this, R.id.listview)
    private val progressView: View by CoroutineUtils.bindView(this, R.id.progress)
    val contentView: View by CoroutineUtils.bindView(this, R.id.content)

    /**
     * Holds the string resource id of the selected scope rather than the scope itself, starting
     * from what toStringRes gives for ALL; this id is what gets saved under FILTER and mapped back
     * to a scope on restore.
     */
    private var filter = CoroutineUtils.toStringRes(SearchTerm.Scope.ALL)
    /**
     * Query text without the scope prefix, kept current by the text listener and submitQuery so it
     * can be saved; while it is empty, the search term from the arguments may run in
     * onActivityCreated.
     */
    private var searchQuery = ""
    /**
     * showQuery unregisters this listener while it sets text, so text the presenter asked to show
     * is not reported back to it as a user change.
     */
    private val queryListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            presenter.onQuerySubmitted(query)
            // The options adapter also receives the submitted text, along with the presenter.
            searchOptionsAdapter?.query = query
            return true
        }

        override fun onQueryTextChange(query: String): Boolean {
            // Drop the "scope: " prefix shown in front of the query
            var searchText = query
            // This undoes the prefix written by showQuery. "Files: abc" splits into "Files" and "
            // abc", and the search text becomes "abc". Text without a colon is passed through
            // unchanged.
            val parts = query.split(":", limit = 2)
            if (parts.size > 1) {
                searchText = parts[1].trim()
            }
            searchQuery = searchText
            presenter.onQueryChanged(searchText)
            return true
        }
    }
    /**
     * Sent to the presenter with each navigateTo call; the presenter sets it through
     * setMsAuthenticationCancelled, and it survives recreation through the saved state.
     */
    private var isMsAuthenticationCancel = false
    /**
     * Routes a tapped result row to the presenter call for its kind; any other SearchItem kind is
     * ignored.
     */
    private val searchResultClickCallback: (SearchItem) -> Unit = { it: SearchItem ->
        when (it) {
            is SearchItem.UserSearchItem -> {
                presenter.onUserClicked(it.user)
            }

            is SearchItem.ConversationSearchItem -> {
                presenter.onConversationClicked(it.conversation)
            }

            is SearchItem.MsContactSearchItem -> {
                presenter.onMsContactClicked(it.contact)
            }

            else -> {}
        }
    }
    /**
     * Null until onActivityCreated builds it, so the safe calls on it do nothing before then; the
     * same holds for searchResultsAdapter.
     */
    private var searchOptionsAdapter: GlobalSearchResultsAdapter? = null

    /**
     * Replaces the whole option list and redraws every row rather than updating single rows.
     */
    override fun showSearchOptions(searchOptions: List<FilterOption>) {
        runOnActivityWithFunc {
            searchOptionsAdapter?.items?.clear()
            searchOptionsAdapter?.items?.addAll(searchOptions)
            searchOptionsAdapter?.notifyDataSetChanged()
        }
    }

    override fun onDismiss(userId: String) {
        ConversationUtils.startContactPreviewActivity(requireActivity(), userId)
    }

    private var searchResultsAdapter: SearchResultAdapter? = null

    override fun hideSearchKeyboard() {
        runOnActivityWithFunc {
            super.hideProgress()
        }
    }

    /**
     * For scope "Files" and query "abc" the field shows "Files: abc" with the span covering
     * indexes 0 to 6, that is "Files:" including the colon; the text listener splits that text
     * back at the first colon. An empty scope shows the bare query.
     */
    override fun showQuery(scope: String, query: String) {
        runOnActivityWithFunc {
            searchView.setOnQueryTextListener(null)
            if (scope.isNullOrEmpty()) {
                searchView.setQuery(query, false)
            } else {
                val cts = SpannableString(
                    "$scope: $query"
                ).apply {
                    val color = Color.argb(/* alpha = */ 255, /* red = */ 124, /* green = */ 123, /* blue = */ 127)
                    // The exclusive-exclusive flags keep text typed at either edge of the prefix
                    // from taking on its colour.
                    setSpan(
                        /* what = */ ForegroundColorSpan(color),
                        /* start = */ 0,
                        /* end = */ (scope.length + 1),
                        /* flags = */ Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                searchView.setQuery(cts, false)
            }
            searchView.setOnQueryTextListener(queryListener)
        }
    }

    /**
     * Shows the strings as one toast, formatted by Arrays.deepToString, so ["a", "b"] reads "[a,
     * b]".
     */
    override fun showAlternatives(args: Array<out String>) {
        runOnActivityWithFunc {
            Toast.makeText(activity, Arrays.deepToString(args), Toast.LENGTH_SHORT).show()
        }
    }

    override fun getHostActivity(): Activity = requireActivity()

    /**
     * Refills the results adapter in place; its rows appear only once showResultsList has made it
     * the list's adapter.
     */
    override fun showSearchResults(items: List<SearchItem>) {
        runOnActivityWithFunc {
            searchResultsAdapter?.items?.clear()
            searchResultsAdapter?.items?.addAll(items)
            searchResultsAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Switches back to the options list only when the options adapter is not already attached;
     * that adapter is emptied first, since the list added to it has no items, so the list shows no
     * rows until showSearchOptions fills it.
     */
    override fun showEmptyState() {
        runOnActivityWithFunc {
            searchOptionsAdapter?.let    { searchOptionsAdapter ->
                if (listView.adapter != searchOptionsAdapter) {
                    val items = listOf<FilterOption>()
                    searchOptionsAdapter.items.clear()
                    searchOptionsAdapter.items.addAll(items)
                    listView.adapter = searchOptionsAdapter
                }
            }
        }
    }

    override fun setMsAuthenticationCancelled(cancelled: Boolean) {
        isMsAuthenticationCancel = cancelled
    }

    /**
     * Looks up the first conversation row whose convId equals itemId, swaps in a new item that
     * carries the avatar and redraws just that row; with no match, or before the adapter exists,
     * nothing changes.
     */
    override fun showAvatar(itemId: String, avatar: Avatar) {
        searchResultsAdapter?.let { adapter ->
            val index = adapter.items.indexOfFirst {
                it is SearchItem.ConversationSearchItem && it.conversation.convId == itemId
            }
            if (index >= 0) {
                val item = adapter.items[index]
                // The type check is repeated so the element can be read as a
                // ConversationSearchItem when building its replacement.
                if (item is SearchItem.ConversationSearchItem) {
                    adapter.items[index] = SearchItem.ConversationSearchItem(item.conversation, avatar)
                    adapter.notifyItemChanged(index)
                }
            }
        }
    }

    override fun setLoading(visible: Boolean) {
        runOnActivityWithFunc {
            progressView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun setListVisible(visible: Boolean) {
        runOnActivityWithFunc {
            listView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Storing resId in filter makes a later save and restore bring back this same scope; the
     * resource's text becomes the visible prefix.
     */
    override fun showScopedQuery(resId: Int, query: String) {
        filter = resId
        showQuery(getString(resId), query)
    }

    override fun onOpenThread(contactId: String) {
        AppLogger.info("GlobalSearchFragment", "showMsContactProfile()")
        ConversationUtils.startMsContactProfileActivity(requireContext(), contactId, null, true)
    }

    /**
     * Old results are cleared only when switching adapters, so rows from an earlier search are not
     * shown before showSearchResults arrives; if the results adapter is already attached, this
     * does nothing.
     */
    override fun showResultsList() {
        runOnActivityWithFunc {
            if (listView.adapter != searchResultsAdapter) {
                searchResultsAdapter?.items?.clear()
                listView.adapter = searchResultsAdapter
            }
        }
    }

    override fun clearSearchFocus() {
        runOnActivityWithFunc {
            searchView.clearFocus()
        }
    }

    /**
     * Telephony conversations open the main activity by id only, so the query, scope and action do
     * not reach it. Other conversations open ConversationFeedActivity with SEARCH_ACTION when
     * there is a query and SHOW_CONVERSATION_ACTION when it is null or empty, carrying the id,
     * title, type, peer and search details as extras.
     */
    override fun onSearchScope(conversation: Conversation, query: String?, scope: SearchTerm.Scope) {
        val activity = requireActivity()
        val appResources = appResources
        var peerUserId: String? = null
        var peerUserPresenceState: UserPresenceState? = null
        // With no peer user both values stay null: the peer id extra is then put as null and the
        // presence extra is left out.
        conversation.peerUser?.let { peerUser ->
            peerUserId = peerUser.userId
            peerUserPresenceState = peerUser.userPresenceState
        }

        val action = if (TextUtils.isEmpty(query)) {
            ActionNames.SHOW_CONVERSATION_ACTION
        } else {
            ActionNames.SEARCH_ACTION
        }

        val intent =
            when {
                conversation.isTelephony -> {
                    ConversationUtils.createMainActivityIntent(activity, conversationId = conversation.convId)
                }

                else -> {
                    val conversationId: String = conversation.convId
                    val conversationTitle: String =
                        ConversationUtils.getConversationTitle(conversation, appResources)
                    val conversationType: Conversation.ConversationType = conversation.type
                    val isDiagnosticRequest: Boolean = conversation.isSupportConv
                    val matchedItemIds: List<String>? = conversation.matchedItemIDs


                    Intent(activity, ConversationFeedActivity::class.java)
                        .setAction(action)
                        .putExtra(IntentExtras.conversationId, conversationId)
                        .putExtra(IntentExtras.conversationTitle, conversationTitle)
                        .putExtra(IntentExtras.conversationType, conversationType)
                        .putExtra(IntentExtras.peerUserId, peerUserId)
                        .putExtra(IntentExtras.isFromNotification, false)
                        .putExtra(IntentExtras.isDiagnosticRequest, isDiagnosticRequest)
                        .putExtra(IntentExtras.isSendDiagnostic, false)
                        .also { intent ->
                            peerUserPresenceState?.let { presenceState ->
                                intent.putExtra(IntentExtras.userPresenceState, presenceState)
                            }
                            // The list is copied into an ArrayList because putStringArrayListExtra
                            // accepts only that type; a null list adds no extra.
                            matchedItemIds?.let { list: List<String> ->
                                intent.putStringArrayListExtra(
                                    IntentExtras.matchedItemIds,
                                    ArrayList<String>(list)
                                )
                            }
                            intent.putExtra(
                                IntentExtras.searchQuery,
                                query
                            )
                            intent.putExtra(IntentExtras.searchScope, scope)
                        }
                }
            }
        activity.startActivity(intent)
    }

    override fun getViewScope(): LifecycleCoroutineScope {
        return lifecycleScope
    }

    /**
     * Order matters here: dependencies come first because the adapters and the restore step need
     * appResources and the presenter; the list then starts on the options adapter; saved state is
     * replayed next, and the arguments' search term comes last, so it can see whether a restored
     * query already set searchQuery.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The host must be an AppCompatActivity because the toolbar is set as its support action
        // bar below; any other host throws ClassCastException, and a missing host throws
        // NullPointerException while the message is built.
        val baseActivity = (activity as? AppCompatActivity) ?: throw ClassCastException(
            "${(activity ?: throw NullPointerException("Can't get activity"))::class.java.simpleName} don't extend AppCompatActivity."
        )
        val applicationContext = baseActivity.applicationContext
        // The application object must be CircuitApplication, since the app component is read from
        // it.
        val circuitApplication = (applicationContext as? CircuitApplication) ?: throw ClassCastException(
            "Expected value type ${
                CircuitApplication::class.java.canonicalName
            }. Actual is ${applicationContext?.let { it::class.java.canonicalName }}"
        )
        val appComponent = (circuitApplication.appComponent as AppComponent).self
        // Scoped bindings of the search screen
        val interactorSentinel = MemoizedSentinel()
        val presenterSentinel = MemoizedSentinel()
        appResources = appComponent.appResources()
        // Builds the interactor and then the presenter, passing each through
        // DoubleCheck.reentrantCheck with its own local sentinel; nothing is kept across
        // fragments, so every new fragment instance gets a fresh presenter and interactor.
        val globalSearchPresenter = synchronized(presenterSentinel) {
            val searchInteractor = synchronized(interactorSentinel) {
                SearchInteractorImpl(
                    AppComponent.getSearchService(appComponent),
                    appComponent.conversationService()
                ).also { DoubleCheck.reentrantCheck(interactorSentinel, it) }
            }
            GlobalSearchPresenterImpl(
                this,
                this,
                searchInteractor,
                DefaultSchedulerProvider(),
                appComponent.eventBus(),
                appComponent.getSelectedFilterHolder(),
                appComponent.provideLocalStoreManager(),
                appComponent.provideMsalSessionProvider(),
                MsExchangeContactsManager(appComponent.provideMsalSessionProvider()),
                CoroutineDispatchers()
            ).also { DoubleCheck.reentrantCheck(presenterSentinel, it) }
        }
        presenter = globalSearchPresenter
        selectorAvatarLoader = appComponent.getAvatarLoader()
        avatarFactory = appComponent.getAvatarFactory()
        spanFactory = appComponent.spanFactory()

        // The navigation icon hands clicks to NavigationClickListener, which treats them as a back
        // press.
        baseActivity.setSupportActionBar(toolBar)
        toolBar.setNavigationIcon(R.drawable.icon_arrow_back_green)
        toolBar.setNavigationOnClickListener(NavigationClickListener(baseActivity))
        searchResultsAdapter = SearchResultAdapter(
            context = baseActivity,
            avatarLoader = selectorAvatarLoader,
            avatarFactory = avatarFactory,
            itemClickListener = searchResultClickCallback,
            appResources = appResources,
            spanFactory = spanFactory
        )
        // Tapping an option searches again with the current text of the search field and the
        // chosen option.
        searchOptionsAdapter = GlobalSearchResultsAdapter(
            context = baseActivity,
            clickListener = {
                submitQuery(searchView.query.toString(), it)
            }
        )
        listView.layoutManager = LinearLayoutManager(baseActivity)
        listView.adapter = searchOptionsAdapter
        // Restore path: the saved resource id is mapped back to a scope, so res_SearchScopeFiles
        // gives FILES, while an id of 0 from a missing key, or any unknown id, falls back to ALL
        // and filter keeps the raw id. The saved query is then resubmitted and the content shown.
        savedInstanceState?.let {
            filter = it.getInt(FILTER, 0)
            isMsAuthenticationCancel = it.getBoolean(IS_MS_AUTHENTICATION_CANCEL, false)

            val scope = when (filter) {
                R.string.res_SearchScopeAll -> SearchTerm.Scope.ALL
                R.string.res_SearchScopeFiles -> SearchTerm.Scope.FILES
                R.string.res_SearchScopePeople -> SearchTerm.Scope.PEOPLE
                R.string.res_Conversations -> SearchTerm.Scope.CONVERSATIONS
                else -> SearchTerm.Scope.ALL
            }
            val filterOption = FilterOption.ScopeOption(filter, scope)

            val query = it.getString(SEARCH_QUERY, "")
            submitQuery(query, filterOption)
            hideProgress()
            toolBar.requestFocus()
            contentView.visibility = View.VISIBLE
        }
        // An initial search term from the arguments mutes the presenter and runs only if
        // searchQuery is still empty. After recreation with a saved query such as "abc",
        // submitQuery above has already set searchQuery, so the term is not submitted again; a
        // saved empty query lets it run. Values of any other type are ignored.
        arguments?.get(IntentExtras.searchTerm)?.let {
            if (it is SearchTerm) {
                presenter.setMuted(true)
                if (searchQuery.isEmpty()) {
                    filter = CoroutineUtils.toStringRes(it.scope)
                    submitQuery(
                        it.searchTerm,
                        FilterOption.ScopeOption(CoroutineUtils.toStringRes(it.scope), it.scope)
                    )
                    hideProgress()
                    toolBar.requestFocus()
                    contentView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            /* resource = */ R.layout.fragment_search,
            /* root = */ container,
            /* attachToRoot = */ false
        )
    }

    override fun onDestroyView() {
        AppLogger.info("GlobalSearchFragment", "onDestroyView()")
        super.onDestroyView()
    }

    /**
     * The presenter is attached only between onResume and onPause, so it stops driving this view
     * while the screen is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        presenter.detach()
    }

    override fun onResume() {
        super.onResume()
        presenter.attach()
    }

    /**
     * Saves the values that onActivityCreated reads back to rebuild the scope and resubmit the
     * query.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(SEARCH_QUERY, searchQuery)
        outState.putInt(FILTER, filter)
        outState.putBoolean(IS_MS_AUTHENTICATION_CANCEL, isMsAuthenticationCancel)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.info("GlobalSearchFragment", "onViewCreated()")
        // Opening the field expanded shows the text box at once. The close listener returns true,
        // which tells SearchView to skip its own close handling, and gaining focus asks the
        // presenter to show loading.
        searchView.run {
            isIconified = false
            queryHint = getString(R.string.res_Search)
            setOnQueryTextListener(queryListener)
            setOnCloseListener(object : SearchView.OnCloseListener {
                override fun onClose(): Boolean {
                    presenter.setCallActive(false)
                    return true
                }
            })
            setOnQueryTextFocusChangeListener(object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    AppLogger.info("GlobalSearchFragment", "onFocusChange $hasFocus")
                    if (hasFocus) {
                        presenter.showLoading()
                    }
                }

            })
        }
    }

    /**
     * Telephony conversations open the main activity. For others, while presenter.isLoading() is
     * true, a conversation intent with SHOW_CONVERSATION_ACTION and the feed shown is started
     * directly; otherwise ConversationUtils.openConversation handles it.
     */
    override fun onConversationSelected(conversation: Conversation) {
        when {
            conversation.isTelephony -> {
                requireActivity().let { activity ->
                    activity.startActivity(
                        ConversationUtils.createMainActivityIntent(
                            context = activity,
                            conversationId = conversation.convId
                        )
                    )
                }
            }

            else -> {
                if (presenter.isLoading()) {
                    requireActivity().let { activity ->
                        activity.startActivity(
                            ConversationUtils.createConversationIntent(
                                context = activity,
                                conversation = conversation,
                                appResources = appResources,
                                isFromNotification = false,
                                notficiationAction = "",
                                isShowFeed = true,
                                action = ActionNames.SHOW_CONVERSATION_ACTION
                            )
                        )
                    }
                } else {
                    ConversationUtils.openConversation(
                        activity = requireActivity(),
                        conversation = conversation,
                        isFromNotification = false,
                        appResources = appResources,
                    )
                }
            }
        }
    }

    override fun setContentVisible(visible: Boolean) {
        runOnActivityWithFunc {
            contentView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Called from option taps, the restore path and the arguments' search term; it records the
     * query for saving and forwards it with the given scope option and the current MS
     * authentication flag.
     */
    fun submitQuery(query: String, filterOption: FilterOption) {
        AppLogger.info("GlobalSearchFragment", "submitQuery: $filterOption")
        searchQuery = query
        presenter.navigateTo(query, filterOption, isMsAuthenticationCancel)
    }
}
