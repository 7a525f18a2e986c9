/*
 * Presents one conversation's feed on a FeedView by answering the feed callbacks. It binds the
 * conversation to the toolbar and view, places new, updated and temporary items into threads,
 * attaches reply drafts, starts loads of older replies, and handles typing users, video type and
 * attachment downloads. The current conversation and its id are shared state set through
 * setConversation, so a load or reload must come before the item-building methods for them to get
 * the right topic and id. Rx work is held in disposables and cleared by clearSubscriptions, and
 * coroutines run in this presenter's own main-dispatcher scope.
 */
package com.torrovo.circuit.ncm.feed.presenter

import com.torrovo.circuit.adapters.FeedListItemType
import com.torrovo.circuit.attachments.AttachmentItem
import com.torrovo.circuit.common.VideoType
import com.torrovo.circuit.common.util.FeedListItemUtil
import com.torrovo.circuit.util.Paths
import com.torrovo.circuit.util.feature.Feature
import kotlin.coroutines.CoroutineContext
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationArea
import net.mirivio.protobuf.conversation.ConversationItem
import net.mirivio.protobuf.user.User
import com.torrovo.circuit.ncm.feed.viewmodel.getOlderCachedComments
import unnamed.AppLogger
import unnamed.FileDownloadManager
import unnamed.AttachmentDownloader
import unnamed.Callback
import unnamed.ConversationCallbacks
import unnamed.ConversationMapper
import unnamed.MobileConversationService
import unnamed.ConversationUtils
import unnamed.createFeedListItem
import kotlinx.coroutines.CoroutineScope
import unnamed.DispatcherProvider
import unnamed.DraftService
import unnamed.ErrorLogger
import unnamed.FeatureChecker
import unnamed.CollapsedThreads
import unnamed.FeedItem
import unnamed.FeedPostSubscriber
import unnamed.FeedRepository
import unnamed.FeedView
import unnamed.FeedViewModel
import unnamed.IntermediateCommentsErrorLogger
import unnamed.IntermediateCommentsSubscriber
import unnamed.ListItem
import rx.functions.Func1
import unnamed.SchedulerProvider
import unnamed.contentEquals
import rx.subscriptions.CompositeSubscription
import unnamed.TextFeedListItem
import unnamed.FeedToolbarPresenter
import unnamed.UpdateItemStore
import unnamed.UserServiceApi
import unnamed.CoroutineUtils.launch
import unnamed.CoroutineUtils.createJob

class FeedPresenter(
    private val feedViewModel: FeedViewModel,
    private val feedRepository: FeedRepository,
    private val userServiceApi: UserServiceApi,
    private val conversationSvc: MobileConversationService,
    private val draftsService: DraftService,
    private val toolbarPresenter: FeedToolbarPresenter,
    private val feedView: FeedView,
    private val fileDownloader: AttachmentDownloader,
    private val internalDownloader: FileDownloadManager,
    private var featureChecker: FeatureChecker,
    private val schedulers: SchedulerProvider,
    private val coroutineDispatcher: DispatcherProvider,
    private val updatedItemStorage: UpdateItemStore
) : ConversationCallbacks.FeedCallbacks, CoroutineScope {

  /**
   * Null until setConversation runs; while it is null, showConversationDetails only warns,
   * markConversationRead does nothing, and new list items get a null topic.
   */
  private var conversation: Conversation? = null

  /**
   * The main dispatcher plus a job, so launch(this, ...) blocks run on main unless a dispatcher is
   * passed, as downloadAttachment does with io.
   */
  override val coroutineContext: CoroutineContext =
    coroutineDispatcher.main() + createJob()

  /**
   * Holds the subscriptions from refreshPost and deleteCallRecording; clearSubscriptions clears
   * only these, not the view model's.
   */
  private val disposables = CompositeSubscription()

  /**
   * Kept in step with conversation by setConversation, and used as the key for drafts and item
   * updates.
   */
  private var conversationId: String = ""

  /**
   * State is set before the toolbar and view are told, so anything they read back from this
   * presenter sees the new conversation.
   */
  override fun reloadConversationFeed(conversation: Conversation) {
    setConversation(conversation)
    toolbarPresenter.setConversation(conversation)
    feedView.refreshAll()
    feedView.resetFeed()
  }

  override fun insertThreadItems(threadId: String, items: List<ListItem>, threadPosition: Int) {
    feedView.notifyThreadChanged(threadId, threadPosition)
    feedView.showItems(items, threadPosition)
  }

  override fun updateThreadItems(threadId: String, items: List<ListItem>, position: Int) {
    feedView.notifyThreadChanged(threadId, position)
    feedView.updateItemsAt(items, position)
  }

  override fun deleteFeedItem(conversationId: String, itemId: String) {
    // The server call runs synchronously only when deleteItem returns a call; the view item is
    // removed either way.
    conversationSvc.deleteItem(conversationId, itemId, false)?.execute()
    feedView.removeItem(feedView.findItem(itemId))
  }

  override fun showUserProfile(userId: String) {
    // The local user's own id gets the current-user profile screen; any other id, or no local
    // user, opens the general profile.
    val user = userServiceApi.getMyUser()
    if (user != null && user.userId.contentEquals(userId)) {
      feedView.openCurrentUserProfile()
    } else {
      feedView.openUserProfile(userId)
    }
  }

  /**
   * For each conversation the stream emits, its topic is taken and the item is fetched again,
   * mapped with that topic, and handed on with PostAction; every emission adds one more inner
   * subscription to disposables.
   */
  override fun refreshPost(itemId: String, convId: String) {
    disposables.add(ConversationUtils.observeConversationById(conversationSvc, convId)
      .subscribeOn(schedulers.mainThread())
      .map(TopicExtractor.instance)
      .subscribe({ topic ->
        disposables.add(ConversationUtils.toSingle(conversationSvc.getItemById(convId, itemId))
          .map(ConversationMapper(this@FeedPresenter, topic))
          .observeOn(schedulers.mainThread())
          .subscribe(FeedPostSubscriber<FeedItem>(PostAction(this@FeedPresenter, itemId)), ErrorLogger))
      }, ReplyErrorLogger.instance))
  }

  /**
   * Three cases: a conversation already in the repository is bound at once; a finished repository
   * load with no conversation asks the view model to load from cache; otherwise the load is only
   * flagged for later.
   */
  override fun loadFeed() {
    val conversation = feedRepository.getConversation()
    if (conversation != null) {
      setConversation(conversation)
      toolbarPresenter.setConversation(conversation)
      feedView.bindConversation(conversation, userServiceApi.getMyUser())
      feedView.showConversationHeader(conversation)
      feedView.updateFeed()
      feedView.setLoading(false)
    } else if (feedRepository.isLoadComplete()) {
      AppLogger.info(TAG, "FeedRepository is ready. Load Feed Conversation from cache")
      feedViewModel.loadConversation(null, true)
    } else {
      AppLogger.info(
        TAG,
        "FeedRepository is not ready. Loading scheduled. Waiting for ConversationsLoadCompleteEvent"
      )
      // Only records that the view model should load from cache; nothing is started from here.
      feedViewModel.loadFromCache = true
    }
  }

  override fun showConversationDetails() {
    val conversation = conversation
    if (conversation == null) {
      AppLogger.warning(TAG, "openConversationDetails: Conversation is null")
      return
    }

    // A direct conversation opens the peer's profile in place of the details screen.
    if (conversation.type == Conversation.ConversationType.DIRECT) {
      val peerUser = conversation.peerUser
      feedView.openPeerProfile(peerUser.userId)
    } else {
      feedView.openConversationDetails(conversation)
    }
  }

  /**
   * Removes any temporary placeholder matched by tempItemId, then refreshes an existing item or
   * builds a new one; a new comment that replaces no placeholder is placed in its thread, and any
   * other new item is appended. Every path but the collapsed-thread return ends in updateItem.
   */
  override fun insertNewItem(
    list: List<FeedItem>,
    data: ConversationItem,
    index: Int,
    isThreadCached: Boolean
  ) {
    var isStateChanged = false
    val tempItemId = data.tempItemId
    var tempItem: FeedItem? = null
    if (tempItemId != null) {
      tempItem = feedView.findItem(tempItemId)
    }
    var replaceTempItem = false
    if (tempItem != null) {
      feedView.removeItem(tempItem)
      replaceTempItem = true
    }
    var item = feedView.findItem(data.itemId)
    if (item != null) {
      item.populate(data)
    } else {
      item = ConversationUtils.createFeedListItem(
        data, conversation?.topic, false,
        conversation?.isLocalUserExternal ?: false || conversation?.type == Conversation.ConversationType.DIRECT,
        getLocalUserId()
      )

      val threadId = item.threadId
      if (item.itemType == FeedListItemType.COMMENT && replaceTempItem.not()) {
        // Thread handling runs only when the view has no such thread or shows it expanded.
        if (feedView.hasThread(threadId).not() || feedView.isThreadExpanded(threadId)) {
          // Sibling comments in collapsed thread.
          if (feedView.isThreadCollapsed(threadId) && isThreadCached.not()) {
            feedView.addToThread(threadId, item)
            return
          }
          // Set only for threads that are not cached, and passed on to updateItem at the end.
          isStateChanged = !isThreadCached

          // Gathers the thread's existing replies from list, in list order.
          val replies = ArrayList<FeedItem>(list.size)
          for (message in list) {
            if (message.threadId == threadId) {
              replies.add(message)
            }
          }

          val updatedReplies = ArrayList<FeedItem>(replies)
          feedView.removeThreadItems(replies, index)
          updatedReplies.add(item)
          // The thread is re-inserted with the new comment last, at list.size minus the new reply
          // count plus one; for 10 items and 3 old replies, 10 - 4 + 1 = 7.
          feedView.replaceThreadItems(updatedReplies, (list.size - updatedReplies.size) + 1)
          feedView.notifyThreadUpdated(threadId)
        } else {
          feedView.addNewItem(item)
        }
      } else {
        feedView.addNewItem(item)
      }
    }
    // Runs for repopulated items too, with the same data.
    feedView.updateItem(data, conversationId, isStateChanged)
  }

  override fun switchToCameraVideo() {
    if (feedView.isVideoActive().not()) {
      feedView.setVideoType(VideoType.CameraType())
    }
  }

  override fun markConversationRead() {
    conversation?.let {
      feedRepository.markFeedRead(it.convId)
    }
  }

  override fun loadMoreThreadReplies(threadId: String, threadPosition: Int, isThreadCached: Boolean) {
    AppLogger.info(
        TAG, "loadMoreReplies: threadId %s threadPosition %d isThreadCached %b",
        threadId, threadPosition, isThreadCached
    )
    feedView.showLoadingMoreReplies(threadId, threadPosition)
    // Cached threads are read from cache in a coroutine on this scope; other threads are loaded by
    // the view model.
    if (isThreadCached) {
      launch(this, block = { feedViewModel.getOlderCachedComments(threadId, threadPosition) })
    } else {
      feedViewModel.loadOlderItems(threadId, threadPosition)
    }
  }

  override fun loadMoreIntermediateReplies(
    threadId: String,
    itemId: String,
    threadPosition: Int,
    startTime: Long,
    endTime: Long
  ) {
    AppLogger.info(
      TAG,
      "loadMoreIntermediateReplies: threadId %s itemId %s itemPosition %d",
      threadId, itemId, threadPosition
    )
    // The loading indicator here is keyed by the item id, while loadMoreThreadReplies keys it by
    // the thread id.
    feedView.showLoadingMoreReplies(itemId, threadPosition)
    // Kept in the view model's subscriptions, not in disposables, so clearSubscriptions does not clear
    // it.
    val subscription = feedViewModel.feedRepository
      .getOlderComments(threadId, itemId, threadPosition, startTime, endTime)
      .subscribeOn(feedViewModel.schedulers.io())
      .observeOn(feedViewModel.schedulers.mainThread())
      .subscribe(IntermediateCommentsSubscriber(feedViewModel, threadId), IntermediateCommentsErrorLogger.INSTANCE)
    ConversationUtils.addTo(subscription, feedViewModel.disposables)
  }

  override fun showLoadedConversation(conversation: Conversation, localUser: User) {
    setConversation(conversation)
    feedView.resetConversation()
    toolbarPresenter.setConversation(conversation)
    feedView.bindConversation(conversation, localUser)
    feedView.showConversationHeader(conversation)
  }

  override fun onLoadComplete() {
    feedView.hideLoading()
  }

  override fun sendStoredTextUpdate(conversationId: String, itemId: String) {
    // Take a pending text update for this item out of the stored preferences, if there is one.
    val storedItem = updatedItemStorage.store.getString(itemId)
    // Gson returns null for a null string, so an item with no stored entry takes the delete branch
    // below.
    val item = updatedItemStorage.gson.fromJson(storedItem, ConversationArea.Action.UpdateTextItem::class.java)
    if (item != null) {
      val preferenceStore = updatedItemStorage.store
      val updatedItemId = item.itemId
      // The stored entry is removed under the parsed update's itemId and committed synchronously
      // before the update is sent.
      val editor = preferenceStore.prefs.edit()
      editor.remove(updatedItemId)
      editor.commit()
    }
    if (item != null) {
      conversationSvc.updateTextItem(item)?.execute()
    } else {
      // With no stored update the item is dropped from the view and deleted on the server.
      feedView.removeItem(feedView.findItem(itemId))
      conversationSvc.deleteItem(conversationId, itemId, false)?.execute()
    }
  }

  override fun applyCallType(callType: Paths.CallType) {
    // Branches on the call type's declaration order.
    when (callType.ordinal) {
      // Ordinal 0 resets the video type unless a call is in progress; ordinal 1 switches to camera
      // video; any other ordinal does nothing.
      0 -> if (!feedView.isCallInProgress()) {
        feedView.setVideoType(VideoType.NoneType)
      }
      1 -> switchToCameraVideo()
    }
  }

  override fun updateTypingUser(userId: String?, isTyping: Boolean) {
    if (isTyping) {
      // A null userId is looked up as an empty id; the user is shown only if the listener gets a
      // non-null result.
      userServiceApi.getUser(userId.orEmpty(), object : UserServiceApi.Listener<User?> {
        override fun onLoaded(result: User?) {
          val user = result
          if (user != null) {
            feedView.showTypingUser(user)
          }
        }
      })
    } else {
      // Hiding takes the id as given, null included.
      feedView.hideTypingUser(userId)
    }
  }

  override fun downloadAttachment(item: AttachmentItem) {
    when {
      // With the feature on, the internal downloader runs on the io dispatcher and no permission
      // is asked for.
      featureChecker.isEnabled(Feature.INTERNAL_DOWNLOAD_AREA) -> {
        launch(this, coroutineDispatcher.io(), block = {
          internalDownloader.downloadUnlessRunning(item)
        })
      }
      // fileDownloader is used only when the feature is off and the view opens no permission
      // request (the permission is held).
      feedView.requestDownloadPermissionIfNeeded().not() -> fileDownloader.download(item)
    }
  }

  /**
   * Both fields are set together so conversation and conversationId never disagree.
   */
  fun setConversation(conversation: Conversation) {
    this.conversation = conversation
    conversationId = conversation.convId
  }

  override fun showHistoryLoadingOnce() {
    // Shows the history loader only while the view reports history not yet loaded.
    if (feedView.isHistoryLoaded().not()) {
      feedView.showHistoryLoading()
    }
  }

  override fun clearSubscriptions() {
    disposables.clear()
  }

  override fun resetVideoType() {
    if (feedView.isCallInProgress().not()) {
      feedView.setVideoType(VideoType.NoneType)
    }
  }

  /**
   * An existing clustered text item whose plain text changed is repopulated and updated in place;
   * other existing items are repopulated and then added. A missing clustered text item is only
   * updated, and any other missing item is added.
   */
  override fun updateOrAddItem(data: ConversationItem) {
    val tempItemId = data.tempItemId
    if (tempItemId != null) {
      feedView.removeTempItem(tempItemId)
    }

    val item = feedView.findItem(data.itemId)
    if (item != null) {
      // Computed before populate, so the comparison is between the incoming text and the text
      // still shown.
      val stateChange = if (data.type == ConversationItem.ConversationItemType.TEXT
          && data.text.state == ConversationItem.TextItem.State.CLUSTERED
      ) {
        val textListItem = feedView.findItem(data.itemId)
        if (textListItem is TextFeedListItem) {
          data.plainTextContent != textListItem.plainTextContent
        } else {
          false
        }
      } else {
        false
      }
      item.populate(data)
      if (stateChange) {
        feedView.updateItem(data, conversationId, false)
        return
      }
    } else if (data.type == ConversationItem.ConversationItemType.TEXT
      && data.text.state == ConversationItem.TextItem.State.CLUSTERED
    ) {
      feedView.updateItem(data, conversationId, false)
      return
    }

    feedView.addItem(data)
  }

  /**
   * A null draft is assigned as well, so a parent with no draft loses any draft it had.
   */
  override fun attachReplyDraft(parentId: String) {
    //--
    // Set Draft ListItem(if any) on the model item.
    //--
    val draftItem = createDraftListItem(conversationId, parentId)
    val item = feedView.findItemById(parentId)
    if (item != null) {
      item.parent = draftItem
      feedView.refreshItem(item)
    }
  }

  fun createDraftListItem(conversationId: String, itemId: String): FeedItem? {
    // Returns null when the draft service has no draft for this item.
    val draftItem = draftsService.getDraft(conversationId, itemId) ?: return null

    return ConversationUtils.createFeedListItem(draftItem, conversation?.topic, false, false, getLocalUserId())
  }

  /**
   * Drafts are only checked for being present here; each parent item then gets its thread's draft,
   * and the items after it in the same thread take that same draft as parent.
   */
  override fun showFeedItems(items: List<FeedItem>, position: Int) {
    val drafts = draftsService.getDrafts(conversationId)
    val draftItems = ArrayList<FeedItem>(drafts.size)
    for (draft in drafts) {
      // Every draft is marked as a draft message before it is turned into a list item.
      draft.isDraftMessage = true
      val item = ConversationUtils.createFeedListItem(draft, conversation?.topic, false, false, getLocalUserId())
      draftItems.add(item)
    }

    if (draftItems.isNotEmpty()) {
      var parentItem: FeedItem? = null
      for (item in items) {
        if (item.parentItem) {
          // Each parent item replaces the current draft, so items before the first parent item get
          // none.
          parentItem = createDraftListItem(conversationId, item.threadId)
        }
        if (parentItem != null && parentItem.threadId == item.threadId) {
          item.parent = parentItem
        }
      }
    }
    feedView.setItems(items)
    feedView.scrollTo(position)
    feedView.updateFeed()
    feedView.setLoading(false)
  }

  override fun insertFeedItems(items: List<FeedItem>, parentItemPosition: Int) {
    // Loading is cleared before the items are appended.
    feedView.setLoading(false)
    feedView.appendItems(items, parentItemPosition)
  }

  override fun selectThread(conversationId: String, threadId: String) {
    feedView.setThreadSelected(conversationId, threadId)
  }

  override fun deleteCallRecording(conversationId: String, itemId: String) {
    //-- Update SendingState for the item.
    feedView.setSendingState(itemId, FeedListItemUtil.SendingState.SENDING)
    disposables.add(ConversationUtils.toCompletable(conversationSvc.deleteTextItem(conversationId, itemId)).subscribeOn(
        schedulers.io()
    ).observeOn(schedulers.mainThread()).subscribe({
      feedView.setSendingState(itemId, FeedListItemUtil.SendingState.COMPLETE)
    }
      , SendErrorLogger.instance))
  }

  override fun onSyncComplete() {
    feedView.refreshFeed()
  }

  override fun saveThreadCollapsedState(threadId: String) {
    // The repository's current collapsed state for the thread is copied into the shared overrides
    // map.
    val isThreadCollapsed = feedRepository.isThreadCollapsed(threadId)
    // Writes to overrides hold the CollapsedThreads class lock; other access needs the same lock to
    // stay consistent.
    synchronized(CollapsedThreads::class.java) {
      CollapsedThreads.overrides[threadId] = isThreadCollapsed
    }
  }

  /**
   * Null when there is no local user; item builders then get a null local user id.
   */
  fun getLocalUserId(): String? {
    val user = userServiceApi.getMyUser()
    return user?.userId
  }

  /**
   * Maps a [Conversation] to its topic.
   */
  private class TopicExtractor : Func1<Conversation, String> {
    override fun call(conversation: Conversation): String? {
      return conversation.topic
    }

    companion object {
      val instance = TopicExtractor()
    }
  }

  /**
   * Logs failures of the outer conversation stream in refreshPost.
   */
  private class ReplyErrorLogger : Callback<Throwable> {
    override fun call(throwable: Throwable) {
      AppLogger.errorWithThrowable(TAG, throwable)
    }

    companion object {
      val instance = ReplyErrorLogger()
    }
  }

  /**
   * Logs failures of the delete in deleteCallRecording.
   */
  private class SendErrorLogger : Callback<Throwable> {
    override fun call(throwable: Throwable) {
      AppLogger.errorWithThrowable(TAG, throwable)
    }

    companion object {
      val instance = SendErrorLogger()
    }
  }

  /** The feed that a post re-read after a topic change goes to, and the post's item id. */
  class PostAction(val presenter: FeedPresenter, val item: String)

  /** The screen this presenter drives. */
  val view: FeedView get() = feedView

  companion object {
    /**
     * Log tag used by this presenter and its nested loggers.
     */
    private const val TAG = "FeedPresenter"
  }
}
