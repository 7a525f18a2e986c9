/*
 * Shows one conversation's rows in a bottom-anchored list and keeps them in step with the feed
 * presenter and the app's event bus. onAttach builds every collaborator from the application's
 * component graph, so it must run before the views are bound in onCreateView and wired in
 * onViewCreated. Results then flow from the view model's LiveData into FeedPresenter, which calls
 * back through the FeedView methods. Those methods edit feedAdapter.items in place and send a
 * matching notify call. Between onStart and onStop the fragment is registered on the bus; most
 * handlers drop events for other conversations and pass the rest to the presenter or the adapter.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.common.VideoType
import com.torrovo.circuit.common.states.ApplicationManagerState
import com.torrovo.circuit.common.util.FeedListItemUtil
import com.torrovo.circuit.ncm.conversation.details.presentation.ConversationDetailsActivity
import com.torrovo.circuit.ncm.feed.edit.view.ConversationEditActivity
import com.torrovo.circuit.ncm.feed.input.FullscreenInputActivity
import com.torrovo.circuit.ncm.feed.presenter.FeedPresenter
import com.torrovo.circuit.ncm.feed.reply.view.ConversationReplyActivity
import com.torrovo.circuit.ncm.swipebar.view.SwipeActionBarFragment
import com.torrovo.circuit.sharingdata.domain.SharingData
import com.torrovo.circuit.ui.widgets.ConversationToolbar
import com.torrovo.circuit.ui.widgets.NewMessagesToast
import com.torrovo.circuit.util.Paths
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationItem
import net.mirivio.protobuf.user.User
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The conversation feed screen (ConversationFeedActivity's FEED_FRAGMENT_TAG): the rows of one
 * conversation over the feed subcomponent's [ConversationFeedAdapter], driven by [FeedPresenter]
 * through [FeedView], and the feed's event-bus handlers (EventBusIndex names each of them).
 */
class ConversationFragment : Fragment(), FeedView {

    /** What the hosting activity does for the feed. */
    interface FeedFragmentInteraction {
        /**
         * Called by openUserProfile with the fragment's own conversation id and fromListing always
         * false.
         */
        fun onUserClicked(conversationId: String, userId: String, fromListing: Boolean)

        /**
         * Called from onMuteChanged with the inverse of its flag, so true means the toolbar's call
         * actions were just disabled.
         */
        fun updateToolbarStyle(isInMeetingDrawerOpened: Boolean)
    }

    /**
     * Set in onAttach; later used only for its resourceWrapper when building the conversation
     * title.
     */
    lateinit var appComponent: AppComponent
    /**
     * The row list that every FeedView method edits directly. Positions handed to and from the
     * presenter are indexes into feedAdapter.items, so each in-place change is followed by the
     * matching notify call.
     */
    lateinit var feedAdapter: ConversationFeedAdapter
    lateinit var feedPresenter: FeedPresenter
    /**
     * Its LiveData streams are observed in onViewCreated. loadConversation is called with (null,
     * false) on pull-to-refresh and resetFeed, and with (null, true) by refreshFeed.
     */
    lateinit var feedViewModel: FeedViewModel
    /**
     * Owns thread collapse state and the cached feed: resetFeed clears it, and
     * onHideOlderRepliesRequest collapses threads through it.
     */
    lateinit var feedRepository: FeedRepository
    lateinit var eventBus: EventBusWrapper
    lateinit var conversationService: MobileConversationService
    lateinit var callVideoManager: CallVideoManager
    lateinit var callResourcesManager: CallResourcesManager
    lateinit var toolbarPresenter: FeedToolbarPresenter
    /**
     * Its answers come back through onFeatureToggled; requests reach it from
     * onSetItemFlaggedRequest.
     */
    lateinit var flagPresenter: PreferenceListener
    /**
     * Its answers come back through onSelectionChanged; requests reach it from
     * onSetItemLikedRequest.
     */
    lateinit var likePresenter: ItemStateListener
    /**
     * Used by appendItems to insert older rows at the top of the list.
     */
    lateinit var feedCallbacks: FeedViewCallbacks

    /**
     * All view fields are bound in onCreateView; any use before that, or on a retained instance
     * without a view, throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var newMessagesToast: NewMessagesToast
    lateinit var typingText: TextView
    /**
     * The empty-feed layout; updateFeed shows it exactly when the adapter has no rows.
     */
    lateinit var hiddenView: View
    /**
     * Shown by onPlay and onMuteChanged, and hidden by onStop while the fragment is still started.
     */
    lateinit var swipeBarHolder: View
    lateinit var conversationToolbar: ConversationToolbar

    /**
     * Null when the host activity does not implement FeedFragmentInteraction; openUserProfile then
     * opens the profile itself.
     */
    var interaction: FeedFragmentInteraction? = null
    /**
     * Set by bindConversation and cleared by resetConversation. startCall does nothing while it is
     * null, and the reply intent then carries a null title.
     */
    var conversation: Conversation? = null
    var localUser: User? = null
    /**
     * Set to true only by showHistoryLoading and reported through isHistoryLoaded.
     */
    var historyLoaded = false
    /**
     * Set by onStartMentionQuery and reset to null when a mentioned participant is picked or
     * mention mode ends.
     */
    var mentionQuery: String? = null

    /**
     * Read fresh from the arguments on each access; it is empty when there are no arguments or no
     * id. Every conversation filter in the handlers compares against it.
     */
    val conversationId: String
        get() = arguments?.getString(IntentExtras.CONVERSATION_ID).orEmpty()

    /**
     * Runs before onCreate and onCreateView, which is why the presenters, adapter and services can
     * be plain lateinit fields used later.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves interaction null rather than failing when the host does not
        // implement the interface.
        interaction = context as? FeedFragmentInteraction
        // Unlike the line above, these casts are unchecked and throw ClassCastException if the
        // application is not a CircuitApplication.
        val application = context.applicationContext as CircuitApplication
        val app = application.appComponent as AppComponent
        appComponent = app
        // The feed's graph: the subcomponent holds the repository and adapter, the per-screen
        // subcomponent binds the presenters to this view and the conversation id.
        val feedComponent = AppComponent.CvFeedSubcomponentFactory(app).createFeedSubcomponent()
        // conversationId is read from the arguments here, so the arguments must be set before the
        // fragment is attached, or the screen graph is bound to an empty id.
        val screen = AppComponent.FeedSubcomponent.FeedActivitySubcomponent(app, feedComponent,
            ViewTarget(this, conversationId, null), null, null, ActivityHolder(requireActivity()), requireActivity())
        feedRepository = feedComponent.getFeedRepository()
        feedAdapter = AppComponent.FeedSubcomponent.getFeedAdapter(feedComponent)
        // Links in the feed's messages open through their own spans: the feed takes no link click itself.
        feedAdapter.selectionState = LinkClickListener { false }
        feedViewModel = screen.getFeedListViewModel()
        toolbarPresenter = screen.getUserProfileService()
        flagPresenter = screen.getFeedPostService()
        likePresenter = screen.getFeedFollowService()
        feedCallbacks = screen.getFeedItemsAdapter()
        eventBus = app.provideEventBus()
        conversationService = app.provideConversationService()
        callVideoManager = app.provideCallVideoManager()
        callResourcesManager = app.provideCallResourcesManager()
        // One downloader is shared through the application: the first attach creates and stores
        // it, and later attaches reuse it.
        val downloader = app.attachmentDownloader ?: AttachmentDownloader(app.getContext(), app.sessionStore()).also {
            app.attachmentDownloader = it
        }
        // A new presenter is built on each attach with this fragment as its view. onDestroy clears
        // its subscriptions.
        feedPresenter = FeedPresenter(feedViewModel, feedRepository, AppComponent.createUserServiceApi(app),
            conversationService, app.getDraftService(), toolbarPresenter, this, downloader, app.provideFileDownloadManager(),
            app.provideFeatureChecker(), app.getSchedulerProvider(), DispatcherHolder(),
            AppComponent.updatedItemStorage(app))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag onCreateOptionsMenu is never called and the topics entry does not
        // appear.
        setHasOptionsMenu(true)
    }

    /** The screen's toolbar offers the conversation's topics panel. */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.conversation_feed_menu, menu)
    }

    /** The host (ConversationFeedActivity) opens its drawer with the topics panel on TopicsListingEvent. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item falls through to the default handling, which returns false for items this
        // fragment does not know.
        if (item.itemId != R.id.action_topics_listing) return super.onOptionsItemSelected(item)
        // Returning true marks the selection as consumed.
        eventBus.post(TopicsListingEvent())
        return true
    }

    /**
     * Only inflates and binds the view fields; all wiring waits until onViewCreated, when
     * feedAdapter and the presenters already exist from onAttach.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_conversation_feed_list, container, false)
        recyclerView = view.findViewById(R.id.conversation_feed_list)
        swipeRefreshLayout = view.findViewById(R.id.conversation_feed_swipe_refresh)
        newMessagesToast = view.findViewById(R.id.new_messages_toast)
        typingText = view.findViewById(R.id.conversation_feed_typing_text)
        hiddenView = view.findViewById(R.id.feed_empty_layout)
        swipeBarHolder = view.findViewById(R.id.swipe_action_bar_holder)
        conversationToolbar = view.findViewById(R.id.conversation_feed_toolbar)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // stackFromEnd fills the list from the bottom, so a short feed sits above the composer and
        // the newest row is visible first.
        recyclerView.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        recyclerView.adapter = feedAdapter
        // A pull-to-refresh reload passes false as the second flag; refreshFeed passes true.
        swipeRefreshLayout.setOnRefreshListener { feedViewModel.loadConversation(null, false) }
        // A tap on the screen's toolbar (the conversation's title) opens its details, or the peer's profile.
        requireActivity().findViewById<View>(R.id.toolbar)?.setOnClickListener { feedPresenter.showConversationDetails() }
        // The feed toolbar's call buttons start the call through the host (ConversationItemActions).
        conversationToolbar.setCallButtonClickListener { startCall(VideoType.NoneType) }
        conversationToolbar.setVideoCallButtonClickListener { startCall(VideoType.CameraType()) }
        // Jumps to the newest row: with 12 rows it scrolls to position 11. The toast is then
        // hidden.
        newMessagesToast.setOnClickListener {
            scrollTo(feedAdapter.itemCount - 1)
            newMessagesToast.hide()
        }
        // The view model's results reach the presenter, which updates this view.
        feedViewModel.conversationAndUser.observe(viewLifecycleOwner) { feedPresenter.showLoadedConversation(it.first, it.second) }
        feedViewModel.conversationUpdates.observe(viewLifecycleOwner) { feedPresenter.reloadConversationFeed(it) }
        feedViewModel.loadingCompleted.observe(viewLifecycleOwner) { feedPresenter.onLoadComplete() }
        feedViewModel.errorMessages.observe(viewLifecycleOwner) { ConversationUtils.showToast(requireContext(), it) }
        // Each result shape picks where its rows go: a ConversationItemsGroup uses its own value
        // as the position, an ItemListSection always goes to 0, and an ItemListEvent goes at the
        // adapter index of its itemId. A null result only clears the spinner.
        feedViewModel.feedItems.observe(viewLifecycleOwner) { spec ->
            when (spec) {
                is ConversationItemsGroup -> feedPresenter.showFeedItems(spec.items, spec.value)
                is ItemListSection -> feedPresenter.showFeedItems(spec.items, 0)
                is ItemListEvent -> feedPresenter.insertFeedItems(spec.items, feedAdapter.firstIndexOfItem(spec.itemId))
                null -> setLoading(false)
            }
        }
        // Older replies of a thread: the thread row is looked up before the insert, its pending
        // flag is cleared, and after the insert refreshItem finds it again by equality, so it is
        // redrawn at its new index.
        feedViewModel.olderFeedItems.observe(viewLifecycleOwner) { spec ->
            if (spec is ItemChoiceList) {
                val thread = feedAdapter.findItemById(spec.itemId)
                removeThreadLoading(spec.itemId)
                @Suppress("UNCHECKED_CAST")
                feedPresenter.insertFeedItems(spec.items as List<FeedItem>, spec.value)
                if (thread != null) refreshItem(thread)
            }
        }
        // The spinner is shown before loading starts; hideLoading, or a null feedItems result,
        // turns it off.
        setLoading(true)
        feedPresenter.loadFeed()
        // The composer under the feed: a new message starts a thread of this conversation. After
        // recreation the child fragment manager restores it with its text.
        if (savedInstanceState == null) {
            val input = InputFragment()
            // The composer is bound to the same conversation id as the feed, with no thread or
            // item id.
            input.arguments = InputFragment.createArguments(conversationId, null, null, false, false, true, false, false, true)
            childFragmentManager.beginTransaction().add(R.id.conversation_feed_input_container, input).commit()
            // Data shared from another app (SharingDataActivity) goes on in the full-screen composer,
            // which takes the shared text or files into a new message of this conversation.
            if (arguments?.getBoolean(IntentExtras.SHARE_DATA) == true) {
                // getSerializableCompat reads the extra; the safe cast turns a missing or foreign
                // value into null, and the full-screen composer is started anyway.
                val shared = arguments?.let { CommonUtils.getSerializableCompat(it, IntentExtras.sharingData) } as? SharingData
                startActivity(FullscreenInputActivity.newIntent(requireContext(), conversationId, sharingData = shared))
            }
        }
    }

    /**
     * Registering here also delivers any sticky LinkClickedEvent posted while the fragment was
     * stopped.
     */
    override fun onStart() {
        super.onStart()
        eventBus.register(this)
    }

    override fun onResume() {
        super.onResume()
        // The toolbar presenter's resume answer arrives through onPlay or onMuteChanged, which
        // show the call bar.
        toolbarPresenter.onResume()
    }

    /** Also the toolbar presenter's pause signal (PlaybackControls), so it must not call it back. */
    override fun onPause() {
        super.onPause()
    }

    /**
     * Also the toolbar presenter's "hide the call bar" (PlaybackControls). The lifecycle calls it
     * after the fragment has left STARTED; while still started the call is the presenter's.
     */
    override fun onStop() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            swipeBarHolder.visibility = View.GONE
            return
        }
        // This path runs only once the lifecycle has moved below STARTED; unregistering here pairs
        // with the register in onStart.
        super.onStop()
        eventBus.unregister(this)
    }

    override fun onDestroy() {
        // The toolbar presenter is disposed and the feed presenter's subscriptions are cleared,
        // because both were created for this fragment in onAttach.
        super.onDestroy()
        toolbarPresenter.dispose()
        feedPresenter.clearSubscriptions()
    }

    // --- FeedView

    override fun bindConversation(conversation: Conversation, localUser: User?) {
        // The conversation is stored before the call-link check below, because startCall returns
        // early while it is still null.
        this.conversation = conversation
        this.localUser = localUser
        feedAdapter.setConversationAndUser(conversation, localUser)
        feedViewModel.conversation = conversation
        // A call link's type (ConversationRouteHandler): its call starts once, as the call and video buttons start theirs.
        val callType = arguments?.let { CommonUtils.getSerializableCompat(it, IntentExtras.callType) }
        // Removed before acting, so a later bind, for example after a reload, does not start the
        // same call a second time.
        arguments?.remove(IntentExtras.callType)
        if (callType == Paths.CallType.AUDIO) startCall(VideoType.NoneType)
        if (callType == Paths.CallType.VIDEO) startCall(VideoType.CameraType())
    }

    override fun showConversationHeader(conversation: Conversation) {
        // The host's title is set from the conversation, and the feed toolbar learns its type.
        activity?.title = getConversationTitle(conversation, appComponent.resourceWrapper)
        conversationToolbar.setConversationType(conversation.type)
        // The swipe bar is added only once: a child fragment found under its class's simple name
        // prevents a second show on later header updates.
        if (childFragmentManager.findFragmentByTag(SwipeActionBarFragment::class.java.simpleName) == null) {
            SwipeActionBarFragment.Launcher.show(this, R.id.swipe_action_bar_holder, conversation)
        }
    }

    override fun resetConversation() {
        // Drops the bound conversation and all rows but leaves the repository untouched, unlike
        // resetFeed.
        conversation = null
        feedAdapter.items.clear()
        feedAdapter.notifyDataSetChanged()
    }

    override fun refreshAll() {
        feedAdapter.notifyDataSetChanged()
    }

    override fun resetFeed() {
        // A full reset clears the repository cache and the rows, then shows the spinner and
        // reloads through the view model.
        feedRepository.clearFeed()
        feedAdapter.items.clear()
        feedAdapter.notifyDataSetChanged()
        setLoading(true)
        feedViewModel.loadConversation(null, false)
    }

    override fun updateFeed() {
        // The empty layout is visible exactly when there are zero rows. The current rows are then
        // handed to the view model to update read states.
        hiddenView.visibility = if (feedAdapter.items.isEmpty()) View.VISIBLE else View.GONE
        feedViewModel.setReadStates(feedAdapter.items)
    }

    override fun refreshFeed() {
        // Passes true as the second flag, unlike pull-to-refresh, which passes false.
        feedViewModel.loadConversation(null, true)
    }

    override fun setLoading(loading: Boolean) {
        // Posting to the layout's queue means the change takes effect on a later main-thread pass,
        // not at once; a setLoading(true) followed by setLoading(false) still ends with false,
        // because posts run in order.
        swipeRefreshLayout.post { swipeRefreshLayout.isRefreshing = loading }
    }

    override fun hideLoading() = setLoading(false)

    override fun isHistoryLoaded(): Boolean = historyLoaded

    override fun showHistoryLoading() {
        // Marks history as loaded before the spinner shows, so isHistoryLoaded already returns
        // true while the load is running.
        historyLoaded = true
        setLoading(true)
    }

    override fun setItems(items: List<FeedItem>) {
        // Replaces every row and redraws the whole list.
        feedAdapter.items.clear()
        feedAdapter.items.addAll(items)
        feedAdapter.notifyDataSetChanged()
    }

    override fun appendItems(items: List<FeedItem>, position: Int) {
        // The last new row's id goes along as the anchor, or an empty id when the list is empty.
        feedCallbacks.insertItemsAtTop(items, position, items.lastOrNull()?.itemId.orEmpty())
    }

    override fun scrollTo(position: Int) {
        // Out-of-range positions are ignored: -1 from a failed index lookup, or 8 with 8 rows,
        // leaves the list where it is.
        if (position >= 0 && position < feedAdapter.itemCount) recyclerView.scrollToPosition(position)
    }

    override fun scrollToPosition(position: Int) = scrollTo(position)

    override fun onPositionChanged(position: Int) {
        // Without a LinearLayoutManager nothing happens.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // Away from the newest rows a toast offers to jump down instead of moving the list.
        if (layoutManager.findLastVisibleItemPosition() < position - 1) newMessagesToast.show() else scrollTo(position)
    }

    override fun findItem(itemId: String): FeedItem? = feedAdapter.findItemById(itemId)

    override fun findItemById(itemId: String): FeedItem? = feedAdapter.findItemById(itemId)

    override fun addItem(item: ConversationItem) {
        // An item the feed shows already (an edit, a like: the presenter populated it) is redrawn, not added again.
        val shown = feedAdapter.firstIndexOfItem(item.itemId)
        // A row already shown with this id is only redrawn; the return ends the method before any
        // new rows are built.
        if (shown >= 0) return feedAdapter.notifyItemChanged(shown)
        // The repository turns one item into its feed rows, which are appended at the end;
        // onPositionChanged then decides between scrolling and the toast for the new last index.
        val items = feedRepository.createFeedItems(item, conversationId, true)
        feedAdapter.insertItems(items, feedAdapter.items.size)
        onPositionChanged(feedAdapter.items.size - 1)
        updateFeed()
    }

    override fun addNewItem(item: FeedItem) {
        // Unlike addItem, the row is appended as given, with no lookup by id, so an item already
        // shown would appear twice.
        feedAdapter.items.add(item)
        feedAdapter.notifyItemInserted(feedAdapter.items.size - 1)
        onPositionChanged(feedAdapter.items.size - 1)
        updateFeed()
    }

    override fun updateItem(item: ConversationItem, conversationId: String, stateChanged: Boolean) {
        // Only the first row with the item's id is redrawn. When stateChanged is set, the thread's
        // last-row flags are recomputed as well.
        val index = feedAdapter.firstIndexOfItem(item.itemId)
        if (index >= 0) {
            feedAdapter.notifyItemChanged(index)
        }
        if (stateChanged) notifyThreadUpdated(feedAdapter.findItemById(item.itemId)?.threadId.orEmpty())
    }

    override fun refreshItem(item: FeedItem) {
        // Looked up by equality, not by id, so a row object that was replaced in the list is not
        // found and nothing is redrawn.
        val index = feedAdapter.items.indexOf(item)
        if (index >= 0) feedAdapter.notifyItemChanged(index)
    }

    override fun refreshIfVisible() {
        // Redraws only while the fragment is resumed; otherwise nothing happens.
        if (isResumed) feedAdapter.notifyDataSetChanged()
    }

    override fun removeItem(item: FeedItem?) {
        // A null item is ignored. A missing item still runs updateFeed, which rechecks the empty
        // layout and read states.
        if (item == null) return
        val index = feedAdapter.items.indexOf(item)
        if (index >= 0) feedAdapter.removeItemAt(index)
        updateFeed()
    }

    override fun removeTempItem(tempItemId: String) {
        // Removes the sending rows matching the temporary id.
        feedAdapter.removeSendingItems(tempItemId)
    }

    override fun setSendingState(itemId: String, state: FeedListItemUtil.SendingState) {
        // The adapter applies the transform to the row with this id, so the row redraws in the
        // given sending state.
        feedAdapter.updateItem(itemId, ConversationFeedAdapter.SendingStateTransform(state))
    }

    override fun showItems(items: List<ListItem>, position: Int) {
        feedAdapter.insertItems(items, position)
    }

    override fun updateItemsAt(items: List<ListItem>, position: Int) {
        // Overwrites rows in place: with 5 rows, position 3 and 4 new items, rows 3 and 4 are
        // replaced and the last two new items are dropped.
        for ((offset, item) in items.withIndex()) {
            if (position + offset < feedAdapter.items.size) feedAdapter.items[position + offset] = item
        }
        feedAdapter.notifyItemRangeChanged(position, items.size)
    }

    override fun hasThread(threadId: String): Boolean = feedAdapter.items.any { it.threadId == threadId }

    override fun isThreadExpanded(threadId: String): Boolean =
        feedAdapter.items.any { it.threadId == threadId && it.isParentItem && it.isExpanded }

    override fun isThreadCollapsed(threadId: String): Boolean = feedRepository.isThreadCollapsed(threadId)

    override fun addToThread(threadId: String, item: FeedItem) {
        // New replies go right after the thread's last row. With thread rows at 4 to 6 the item
        // lands at 7; with no rows in the thread, indexOfLast is -1 and it lands at 0.
        val last = feedAdapter.items.indexOfLast { it.threadId == threadId }
        feedAdapter.insertItems(listOf(item), last + 1)
        notifyThreadUpdated(threadId)
    }

    override fun removeThreadItems(items: List<FeedItem>, position: Int) {
        // Rows are removed by equality, but the notified range starts at the given position and
        // spans items.size rows.
        feedAdapter.items.removeAll(items)
        feedAdapter.notifyItemRangeRemoved(position, items.size)
    }

    override fun replaceThreadItems(items: List<FeedItem>, position: Int) {
        // Clamped into the list: with 10 rows, 12 becomes 10, an append, and -3 becomes 0.
        val index = position.coerceIn(0, feedAdapter.items.size)
        feedAdapter.insertItems(items, index)
    }

    override fun notifyThreadChanged(threadId: String, position: Int) {
        // An out-of-range position skips the single redraw, but the whole thread is still
        // refreshed.
        if (position >= 0 && position < feedAdapter.itemCount) feedAdapter.notifyItemChanged(position)
        notifyThreadUpdated(threadId)
    }

    override fun notifyThreadUpdated(threadId: String) {
        val items = feedAdapter.items
        // With thread rows at indexes 4, 5 and 7, last is 7, so only row 7 gets true. All three
        // rows are redrawn.
        val last = items.indexOfLast { it.threadId == threadId }
        // Only the thread's last row shows the reply input.
        for ((index, item) in items.withIndex()) {
            if (item.threadId == threadId) {
                item.setLastInThread(index == last)
                feedAdapter.notifyItemChanged(index)
            }
        }
    }

    override fun showLoadingMoreReplies(threadId: String, position: Int) {
        // The row found here is the one whose id is the thread id, so the thread's own row shows
        // the pending state.
        feedAdapter.findItemById(threadId)?.let {
            it.pending = true
            refreshItem(it)
        }
    }

    private fun removeThreadLoading(threadId: String) {
        // Only clears the flag; the olderFeedItems observer redraws the row after inserting the
        // replies.
        feedAdapter.findItemById(threadId)?.pending = false
    }

    override fun setThreadSelected(conversationId: String, threadId: String) {
        // Each row ends up selected exactly when it belongs to the thread; only rows whose flag
        // changes are redrawn.
        for ((index, item) in feedAdapter.items.withIndex()) {
            val selected = item.threadId == threadId
            if (item.selected != selected) {
                item.selected = selected
                feedAdapter.notifyItemChanged(index)
            }
        }
    }

    override fun showSearchResult(itemId: String, matchedFileIds: List<String>) {
        // Drops the link listener set in onAttach, then marks the first row with the hit's id as
        // selected and redraws it.
        feedAdapter.selectionState = null
        val index = feedAdapter.firstIndexOfItem(itemId)
        if (index >= 0) {
            feedAdapter.getItemAt(index).selected = true
            feedAdapter.notifyItemChanged(index)
        }
    }

    override fun isVideoActive(): Boolean = callVideoManager.isLocalVideoActive

    override fun isCallInProgress(): Boolean = callResourcesManager.isCallActive()

    override fun setVideoType(videoType: VideoType) {
        // The chosen video type is stored on the call video manager, not in this fragment.
        callVideoManager.currentVideoType = videoType
    }

    /**
     * Asks for the storage permission a download to the shared Downloads folder needs, when it is
     * missing: true while that request is open (the presenter downloads only once it is held), as
     * the flagged messages and the files screen do.
     */
    override fun requestDownloadPermissionIfNeeded(): Boolean = CoroutineUtils.requestPermissionIfNeeded(this, 99)

    /** The typing user (FeedPresenter.updateTypingUser answers a typing event with the user). */
    override fun showTypingUser(user: User) {
        // The line is the user's display name followed by the localized "is typing" text.
        typingText.text = user.displayName + " " + getString(R.string.res_IsTyping)
        typingText.visibility = View.VISIBLE
    }

    override fun hideTypingUser(userId: String?) {
        // Hides the line whatever user id is passed.
        typingText.visibility = View.GONE
    }

    override fun openCurrentUserProfile() {
        // With no local user bound, a null id is passed on.
        requireContext().startUserProfile(localUser?.userId)
    }

    override fun openUserProfile(userId: String) {
        val host = interaction
        // The host routes the click when it implements the interaction; otherwise the profile
        // opens straight from this fragment.
        if (host != null) host.onUserClicked(conversationId, userId, false) else requireContext().startUserProfile(userId)
    }

    override fun openPeerProfile(userId: String) = openUserProfile(userId)

    override fun openConversationDetails(conversation: Conversation) {
        // The details screen gets the conversation's id and type as extras.
        startActivity(Intent(requireContext(), ConversationDetailsActivity::class.java)
            .putExtra(IntentExtras.conversationId, conversation.convId)
            .putExtra(IntentExtras.conversationType, conversation.type))
    }

    /** The flag presenter's answer: the item is flagged or not. */
    override fun onFeatureToggled(featureName: String, enabled: Boolean) {
        // The first argument is used as the item id of the row whose flag state is updated.
        feedAdapter.updateItem(featureName, ConversationFeedAdapter.FlagTransform(enabled))
    }

    /** The like presenter's answer: the item is liked or not. */
    override fun onSelectionChanged(optionId: String, isEnabled: Boolean) {
        // The first argument is used as the item id of the row whose like state is updated.
        feedAdapter.updateItem(optionId, ConversationFeedAdapter.LikeTransform(isEnabled))
    }

    /** The call bar shows (toolbar presenter on resume). */
    override fun onPlay() {
        // Shows the call bar without changing whether the toolbar's call actions are enabled.
        swipeBarHolder.visibility = View.VISIBLE
    }

    /** The call bar shows; the toolbar's call buttons are enabled only while a call may be started ([p0]). */
    override fun onMuteChanged(p0: Boolean) {
        swipeBarHolder.visibility = View.VISIBLE
        conversationToolbar.setActionsEnabled(p0)
        // The host gets the inverse: a disabled toolbar means true here.
        interaction?.updateToolbarStyle(!p0)
    }

    /** A direct conversation's call carries the local video; any other conversation starts a group call. */
    private fun startCall(videoType: VideoType) {
        // Does nothing unless the host implements ConversationItemActions and a conversation is
        // bound.
        val host = activity as? ConversationItemActions ?: return
        val type = conversation?.type ?: return
        // Only the direct type passes the video type on; the group call ignores it.
        if (type == Conversation.ConversationType.DIRECT) host.startCall(conversationId, videoType) else host.startGroupCall(conversationId)
    }

    /** Called by ItemMoveTask after it inserted a row at [index]. */
    fun onItemAdded(index: Int) = onPositionChanged(index)

    /** Called by ItemMoveTask: the row [id] is rebound from [items]. */
    fun bindItem(id: String?, items: List<*>) {
        // Redraws the first row with the id; a null id becomes empty before the lookup.
        val index = feedAdapter.firstIndexOfItem(id.orEmpty())
        if (index >= 0) feedAdapter.notifyItemChanged(index)
    }

    fun setSearchProgressVisible(visible: Boolean) = setLoading(visible)

    fun onNoSearchResults() = setLoading(false)

    // --- event bus handlers (EventBusIndex: ConversationFragment)

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED, priority = 0, sticky = true)
    fun onLinkClicked(event: LinkClickedEvent) {
        // The sticky copy is removed first so the next register does not deliver it again; while
        // not resumed the link is dropped.
        eventBus.getBus().removeStickyEvent(event)
        if (isResumed) ConversationUtils.openUrl(requireActivity(), event.url)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallRtcError(event: CallWithTextEvent) {
        // Errors for calls in other conversations are ignored.
        if (event.call.convId == conversationId) ConversationUtils.showToast(requireContext(), event.payload)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationItemSent(event: ConversationData) {
        // Sent items of other conversations are ignored; the presenter updates a row it finds or
        // adds a new one.
        if (event.data.convId == conversationId) feedPresenter.updateOrAddItem(event.data)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationItemAdded(event: NewConversationItemEvent) {
        // Items without a body or from other conversations are ignored.
        val item = event.item ?: return
        if (item.convId != conversationId) return
        // threadIndex is the first row of the parent's thread, or -1 when none is shown. The
        // presenter gets a copy of the rows, so its view is not changed by later edits to the
        // adapter's list.
        val threadIndex = feedAdapter.items.indexOfFirst { it.threadId == item.parentItemId }
        // The last argument is true when the parent's thread is not collapsed.
        feedPresenter.insertNewItem(ArrayList(feedAdapter.items), item, threadIndex,
            !feedRepository.isThreadCollapsed(item.parentItemId.orEmpty()))
    }

    @Subscribe
    fun onImageLoaded(event: PlaceholderItem) {
        // Redraws the whole list for any loaded image.
        feedAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationItemUpdated(event: ConversationItemRow) {
        // Updates from other conversations are ignored.
        if (event.item.convId == conversationId) feedPresenter.updateOrAddItem(event.item)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLoadMoreRepliesRequest(event: ThreadTagKey) {
        // The thread, its position and the event's flag go to the presenter unchanged.
        feedPresenter.loadMoreThreadReplies(event.threadId, event.threadPosition, event.flag)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onHideOlderRepliesRequest(event: ThreadDataEvent) {
        val threadId = event.firstData ?: return
        // A null from the repository ends the handler; otherwise it is the count of rows that were
        // hidden.
        val removed = feedRepository.collapseThread(threadId) ?: return
        // Rows after the thread row are dropped: a thread row at 4 with 3 rows hidden passes 5 and
        // 8. With 0 rows hidden the adapter is left alone, and the thread row is still redrawn.
        if (removed > 0) feedAdapter.removeItemRange(event.secondData + 1, event.secondData + 1 + removed)
        notifyThreadChanged(threadId, event.secondData)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallEnded(event: CallEndedEvent) {
        // A null call never matches, so the video type is reset only for calls of this
        // conversation.
        if (event.call?.convId == conversationId) feedPresenter.resetVideoType()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLoadIntermediateRepliesRequest(event: ThreadItemEvent) {
        val threadId = event.threadId ?: return
        val itemId = event.itemId ?: return
        val item = feedAdapter.findItemById(itemId) ?: return
        // The event's own index wins; otherwise the first row with the item's id is used.
        val index = event.data3 ?: feedAdapter.firstIndexOfItem(itemId)
        // The next row's creation time bounds the range; after the last row the bound is
        // Long.MAX_VALUE, so every later reply is in range.
        val next = if (index + 1 < feedAdapter.items.size) feedAdapter.getItemAt(index + 1) else null
        feedPresenter.loadMoreIntermediateReplies(threadId, itemId, index, item.creationTime, next?.creationTime ?: Long.MAX_VALUE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onUserUpdated(event: UserUpdatedEvent) {
        // Redraws every row created by the updated user.
        for ((index, item) in feedAdapter.items.withIndex()) {
            if (item.creatorId == event.user.userId) feedAdapter.notifyItemChanged(index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onUserIsTyping(event: TypingEventWrapper) {
        // The event names no conversation; this screen hears it only while it is started.
        val typing = event.data
        // The participant and typing flag go to the presenter, which answers with showTypingUser
        // or hideTypingUser.
        feedPresenter.updateTypingUser(typing.participantId, typing.isTyping)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationTimeItemClicked(event: FeedItemHolder) {
        // Each click flips the row's expanded flag and redraws only that row.
        event.feedItem.expanded = !event.feedItem.expanded
        refreshItem(event.feedItem)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLikeSummaryClicked(event: LikeSummaryClickEvent) {
        // The users who liked the item; a tap on one opens that user's profile.
        val userIds = event.feedItem.getItemIds().orEmpty().filterNotNull()
        // With no user ids no dialog opens.
        if (userIds.isEmpty()) return
        androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setItems(userIds.toTypedArray()) { _, which -> feedPresenter.showUserProfile(userIds[which]) }
            .show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDownloadCompleteEvent(event: FileDownloadedEvent) {
        // The toast's text is formatted with the event's first value.
        ConversationUtils.showToast(requireContext(), getString(R.string.res_FileDownloaded, event.firstValue))
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onPreviewImageClicked(event: ImageItemsRequest) {
        // The image viewer opens with a copy of the event's items and its limit.
        ConversationUtils.openImageViewer(requireContext(), event.items.toList(), event.limit)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onFailedToSendConversationItem(event: ConversationItemEvent) {
        // Not filtered by conversation. The temporary id is used when set, otherwise the item id,
        // and that row is marked failed.
        setSendingState(event.item.tempItemId ?: event.item.itemId, FeedListItemUtil.SendingState.FAILED)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onFailedToDeleteConversationItem(event: ConversationItemDeleteFailedEvent) {
        if (event.conversationId != conversationId) return
        // After a failed delete the row goes back to the complete state and a toast reports the
        // failure.
        setSendingState(event.itemId, FeedListItemUtil.SendingState.COMPLETE)
        ConversationUtils.showToast(requireContext(), R.string.res_FailedMessageDelete)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onResentConversationItem(event: ConversationItemResentEvent) {
        // A resent item in this conversation shows as sending again.
        if (event.conversationId == conversationId) setSendingState(event.itemId, FeedListItemUtil.SendingState.SENDING)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDraftRestored(event: DraftRestoredEvent) {
        // A restored draft triggers the same reload as refreshFeed.
        refreshFeed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDraftReplySaved(event: ThreadIdRequest) {
        // Saving and discarding a reply draft both re-attach the thread's draft state through the
        // same presenter call.
        feedPresenter.attachReplyDraft(event.threadId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDraftReplyDiscarded(event: ParentThreadData) {
        feedPresenter.attachReplyDraft(event.parentThreadId)
    }

    @Subscribe
    fun onStartToDownloadAttachedFile(event: AttachmentItemViewModel) {
        // The attachment is passed to the presenter, which uses the downloader and may ask for
        // storage permission first.
        feedPresenter.downloadAttachment(event.attachment)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSetItemFlaggedRequest(event: ItemStateKey) {
        // The flag presenter handles the request; its answer arrives through onFeatureToggled.
        flagPresenter.onValueChanged(event.itemId, event.enabled)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationItemSetFlagged(event: FlaggedConversationItemPair) {
        // A confirmed flag marks the row as flagged, and a cleared flag below marks it unflagged.
        onFeatureToggled(event.conversationItem.itemId, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationItemFlaggingCleared(event: ConversationItemData) {
        onFeatureToggled(event.data.itemId, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onSetItemLikedRequest(event: SetItemLikedRequest) {
        // A missing liked flag counts as false.
        likePresenter.onItemStateChanged(event.itemId, event.data2 ?: false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onReplyOnPostEvent(event: ConversationItemRequest) {
        // The reply screen gets the conversation, the thread item and the title, which is null
        // when no conversation is bound.
        startActivity(Intent(requireContext(), ConversationReplyActivity::class.java)
            .putExtra(IntentExtras.conversationId, event.conversationId)
            .putExtra(IntentExtras.conversationThreadId, event.itemId)
            .putExtra(IntentExtras.conversationTitle, conversation?.let { getConversationTitle(it, appComponent.resourceWrapper) })
            // the request's flag: opened from the topics panel (true) or the reply box under the message (false)
            .putExtra(IntentExtras.hideKeyboard, event.enabled))
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDeleteConversationItemRequest(event: DeleteConversationItemRequest) {
        // The presenter gets the event's own conversation id, not this fragment's.
        feedPresenter.deleteFeedItem(event.conversationId, event.itemId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onShowNewReplies(event: ThreadIdData) {
        // The thread's state is saved first, then the list scrolls to the thread's last row; -1
        // for a thread not shown is ignored by scrollTo.
        feedPresenter.saveThreadCollapsedState(event.threadId)
        val index = feedAdapter.items.indexOfLast { it.threadId == event.threadId }
        scrollTo(index)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onUsersInitializedEvent(event: StringListEvent) {
        // One consumer is built per event and fed each id in order.
        val consumer = UsersInitializedConsumer(this)
        for (itemId in event.items) consumer.accept(itemId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onApplicationManagerStateChanged(event: ApplicationManagerStateHolder) {
        // STARTED reloads the feed; any other state clears the presenter's subscriptions.
        if (event.state == ApplicationManagerState.STARTED) feedPresenter.loadFeed() else feedPresenter.clearSubscriptions()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onEditMenuOptionClicked(event: EditConversationItemEvent) {
        // The edit screen gets the conversation, the item and whether the item is threaded.
        startActivity(Intent(requireContext(), ConversationEditActivity::class.java)
            .putExtra(IntentExtras.conversationId, event.conversationId)
            .putExtra(IntentExtras.conversationItemId, event.itemId)
            .putExtra(IntentExtras.conversationItemIsThread, event.isThreaded))
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLoadMoreMessagesRequest(event: LoadMoreMessagesRequest) {
        // The event's item id serves as both the thread id and the item id; the two ids from the
        // event bound the range.
        val index = feedAdapter.firstIndexOfItem(event.itemId)
        feedPresenter.loadMoreIntermediateReplies(event.itemId, event.itemId, index, event.firstId, event.secondId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onAvatarClicked(event: StringPairEntry) {
        // An avatar tap opens the profile of the event's first value through the presenter.
        feedPresenter.showUserProfile(event.firstValue)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onMentionClicked(event: UserIdHolder) {
        feedPresenter.showUserProfile(event.userId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onStartMentionQuery(event: MentionQueryEvent) {
        // Stores the query from the event; the two handlers below reset it.
        mentionQuery = event.query
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onMentionSelectorClicked(event: MentionedParticipantClickedEvent) {
        mentionQuery = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLeaveMentionMode(event: LeaveMentionModeEvent) {
        mentionQuery = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDeleteVoiceMailRequest(event: ItemIdData) {
        // The event's item is deleted from this fragment's conversation.
        feedPresenter.deleteFeedItem(conversationId, event.item)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDeleteCallSummaryRecordingRequest(event: DeleteCallSummaryRecordingRequest) {
        // The recording is deleted through the presenter for this fragment's conversation.
        feedPresenter.deleteCallRecording(conversationId, event.itemData)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLocalUserLeftConferenceEvent(event: ParticipantLeftData) {
        // Leaving any conference resets the video type, with no conversation check.
        feedPresenter.resetVideoType()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationDeleteFromCacheEvent(event: ConversationDeleteFromCacheEvent) {
        // When this conversation is removed from the cache, the whole host activity is finished.
        if (event.value == conversationId) activity?.finish()
    }

    companion object {
        /**
         * The tag string differs from the class name.
         */
        private const val TAG = "ConversationFeedFragment"

        /** Read by ConversationFeedErrorLogger before it logs a feed error. */
        const val initMarker = 0
    }
}
