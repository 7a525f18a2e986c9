/*
 * Presents a conversation's flagged messages. It loads flagged feed items into the fragment's
 * adapter and opens user profiles, running its coroutines on the main dispatcher. Every view
 * operation casts view to ConversationFlaggedMessagesFragment, so this presenter works only with
 * that fragment. loadFeed shows the refresh indicator, asks the feed service for flagged items,
 * then replaces the adapter contents with the result and clears the indicator. Several services
 * are also exposed as Java fields for the fragment to read.
 */
package unnamed

import android.content.Intent
import com.torrovo.circuit.attachments.AttachmentItem
import com.torrovo.circuit.ncm.flagged.presenter.downloadAttachedFile
import com.torrovo.circuit.ncm.userprofile.MyProfileActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import rx.Subscription
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject
import kotlin.coroutines.CoroutineContext

class FlaggedMessagesPresenter(
    private val feedService: FeedServiceApi,
    private val fileDownloader: AttachmentDownloader,
    val internalDownloader: FileDownloadManager,
    @JvmField var featureChecker: FeatureChecker,
    private val userService: UserServiceApi,
    private val conversationSvc: MobileConversationService,
    @JvmField val view: FlaggedView,
    private val appResources: AppResources,
    private val coroutineDispatcher: DispatcherProvider
) : FlaggedPresenter, CoroutineScope {

    companion object {}

    /** The debounced reloads that flagged-items updates ask for (ConversationFlaggedMessagesFragment). */
    @JvmField var feedSubscription: Subscription? = null

    /**
     * The SerializedSubject lets onNext be called from more than one thread without breaking the
     * subject's ordering rules.
     */
    @JvmField val feedUpdates = SerializedSubject<UiResult, UiResult>(PublishSubject.create())

    // The services as the flagged messages screen (Java) reads them from its presenter.
    @JvmField val conversationService: MobileConversationService = conversationSvc
    @JvmField val userServiceApi: UserServiceApi = userService
    @JvmField val attachmentDownloader: AttachmentDownloader = fileDownloader
    @JvmField val dispatchers: DispatcherProvider = coroutineDispatcher

    /** Runs downloadAttachedFile for [item] on the background dispatcher (the internal download area). */
    fun downloadAttachedFileInBackground(item: AttachmentItem) {
        // The coroutine is a child of this presenter's Job, so it lives in the same scope as any
        // other launch here.
        launch(coroutineDispatcher.background()) { downloadAttachedFile(item) }
    }

    /**
     * The main dispatcher plus a fresh Job is the default context for launch calls without an
     * explicit dispatcher.
     */
    override val coroutineContext: CoroutineContext = coroutineDispatcher.mainDispatcher + Job()

    override fun openUserProfile(userId: String) {
        // With no current user, nothing happens.
        val currentUser = userService.getMyUser() ?: return
        // The current user's own id opens MyProfileActivity. Any other id goes to the listener as
        // a conversation selection.
        if (currentUser.userId.contentEquals(userId)) {
            // view must be a ConversationFlaggedMessagesFragment, otherwise this cast throws
            // ClassCastException.
            val fragment = view as ConversationFlaggedMessagesFragment
            fragment.startActivity(Intent(fragment.activity, MyProfileActivity::class.java))
        } else {
            val fragment = view as ConversationFlaggedMessagesFragment
            // A ClassCastException here is rethrown with a message naming FlaggedFragmentListener; a
            // null listener means nothing happens.
            try {
                fragment.listener?.onConversationSelected(userId)
            } catch (e: ClassCastException) {
                throw ClassCastException("Activity has to implement ${ConversationFlaggedMessagesFragment.FlaggedFragmentListener::class.java}")
            }
        }
    }

    override fun loadFeed() {
        val fragment = view as ConversationFlaggedMessagesFragment
        // The post only happens once the fragment has a view, since refreshLayout belongs to that
        // view.
        if (fragment.view != null) {
            fragment.refreshLayout.post(RefreshingStateTask(fragment, true))
        }

        val user = userService.getMyUser()
        // A disabled feed service leaves the list untouched. With no current user, the method
        // returns before loading, and no refreshing-false task is posted.
        if (feedService.isEnabled) {
            feedService.loadFlaggedItems(user ?: return, object : FeedServiceApi.ResultListener<List<FeedItem>> {
                override fun onResult(result: List<FeedItem>?, done: Boolean) {
                    // done is not read, so every result replaces the whole list.
                    val list = result.orEmpty()
                    val flaggedFragment = this@FlaggedMessagesPresenter.view as ConversationFlaggedMessagesFragment
                    val adapter = flaggedFragment.adapter
                    // The old count is read before clearing, so the removal notice covers every
                    // previous row. For example, with 3 old items and 5 results, rows 0 to 2 are
                    // removed, 5 are inserted from position 0, and the list scrolls to position 4.
                    val removedCount = adapter.itemCount
                    adapter.items.clear()
                    adapter.notifyItemRangeRemoved(0, removedCount)
                    // Pull-to-refresh is disabled after the first result arrives.
                    flaggedFragment.refreshLayout.setEnabled(false)
                    val updatedAdapter = flaggedFragment.adapter
                    val start = updatedAdapter.items.size
                    updatedAdapter.items.addAll(list)
                    val count = list.size
                    updatedAdapter.notifyItemRangeInserted(start, count)
                    // Scrolls to the last item, the newest end of the list.
                    flaggedFragment.recyclerView.scrollToPosition(flaggedFragment.adapter.itemCount - 1)
                    val currentFragment = this@FlaggedMessagesPresenter.view as ConversationFlaggedMessagesFragment
                    if (currentFragment.view != null) {
                        currentFragment.refreshLayout.post(RefreshingStateTask(currentFragment, false))
                    }
                }
            })
        }
    }
}
