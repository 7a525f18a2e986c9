/*
 * Handles a thread screen's conversation callbacks by changing the reply fragment's adapter list
 * and passing reply loading to the thread view model. Calls that load replies first show a loading
 * indicator on the row at the given adapter position, then ask the view model. Calls that change
 * items edit adapter.items, notify the adapter at the affected index, refresh the fragment and
 * make the repository drop its cached feed. The conversation and the local user are read from the
 * view model's conversationState pair at the time of each call.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationItem
import rx.subscriptions.CompositeSubscription
import unnamed.ConversationUtils

class FeedPresenter(
    val view: ReplyOnMessageFragment,
    val repository: FeedRepository,
    private val viewModel: ThreadViewModelContract,
    val appResources: AppResources
) : ConversationCallbacks {

    private val disposables = CompositeSubscription()

    override fun onClear() {
        disposables.clear()
    }

    override fun replaceCallItem(newItem: ConversationItem, replaceItemId: String) {
        // With no conversationState value, both are null: the row gets no title, a false
        // external-or-direct flag and no reply ref.
        val conversation = viewModel.conversationState.value?.first
        val localUser = viewModel.conversationState.value?.second
        newItem.isParent = true
        val feedItem = createFeedListItem(newItem,
            conversation?.let {
                ConversationUtils.getConversationTitle(it, appResources)
         }, false, conversation != null &&
                (conversation.isLocalUserExternal || conversation.type == Conversation.ConversationType.DIRECT),
            localUser?.userId
        )

        view.adapter.replaceItem(replaceItemId, feedItem)
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and the
     * nullable cast then skips the loading indicator.
     */
    override fun loadOlderReplies(threadId: String, index: Int, isRead: Boolean) {
        (view.recyclerView.findViewHolderForAdapterPosition(index)
                as FeedItemTextViewHolder<*>?)?.showItemLoading(threadId)

        // A read thread uses loadOlderComments; otherwise the cached variant is used.
        if (isRead) {
            viewModel.loadOlderComments(threadId)
        } else {
            viewModel.loadCachedOlderComments(threadId)
        }
    }

    override fun repopulateItem(data: ConversationItem) {
        // An item that replaces a sending placeholder carries the placeholder's tempItemId, so
        // that placeholder's rows are removed first.
        data.tempItemId?.let {
            view.adapter.removeSendingItems(it)
        }
        // Nothing happens when no row with this itemId is in the list.
        view.findItem(data.itemId)?.apply {
            populate(data)
            view.refreshIfVisible()
        }
    }

    override fun loadIntermediateReplies(
        threadId: String,
        itemId: String,
        index: Int,
        threadTime: Long,
        totalMsgCount: Long
    ) {
        (view.recyclerView.findViewHolderForAdapterPosition(index)
                as FeedItemTextViewHolder<*>?)?.showItemLoading(itemId)

        // The loading indicator here is keyed by itemId, while loadOlderReplies keys it by
        // threadId.
        viewModel.loadOlderItems(threadId, itemId, index, threadTime, totalMsgCount)
    }

    override fun hideOlderReplies(threadId: String, index: Int) {
        viewModel.removeOlderComments(threadId, index)
    }

    override fun initializeThread(conversationId: String, hasNavigatedFromTopicsPanel: Boolean) {
        viewModel.initialize(hasNavigatedFromTopicsPanel)
    }

    // Checks that item is expected and call was ended or missed
    override fun canEditItem(item: ConversationItem, startedItemId: String): Boolean {
        // For example, an ENDED item whose itemId equals startedItemId gives true; a STARTED or
        // non-call item gives false.
        return when (item.rtc?.type) {
            ConversationItem.RTCItem.Type.ENDED, ConversationItem.RTCItem.Type.MISSED -> {
                item.itemId == startedItemId
            }
            else -> false
        }
    }

    /**
     * An item already in the list is repopulated through repopulateItem. Otherwise a new comment
     * item is appended, the adapter is notified at its index, and the repository drops its cached feed.
     */
    override fun addOrUpdateItem(data: ConversationItem) {
        val feedCommentItem = view.findItem(data.itemId)
        if (feedCommentItem != null) {
            repopulateItem(data)
        } else {
            val commentItem = FeedCommentItem(data)
            val fragment = view
            fragment.adapter.items.add(commentItem)
            // The new item was appended, so its index is the last one: a list of 5 becomes 6 and
            // position 5 is notified.
            fragment.adapter.notifyItemInserted(fragment.adapter.items.indexOf(commentItem))
            fragment.refreshIfVisible()
            repository.clearFeed()
            view.refreshIfVisible()
        }
    }

    override fun removeTemporaryItem(data: ConversationItem) {
        val feedCommentItem = view.findItem(data.tempItemId)
        val fragment = view
        val index = fragment.adapter.items.indexOf(feedCommentItem)
        // When findItem finds nothing, indexOf gives -1 and nothing is removed, but the refresh
        // and the clearFeed still run.
        if (index > -1) {
            fragment.adapter.items.remove(feedCommentItem)
            fragment.adapter.notifyItemRemoved(index)
        }
        fragment.refreshIfVisible()
        repository.clearFeed()
        view.refreshIfVisible()
    }
}
