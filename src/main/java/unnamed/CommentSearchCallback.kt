/*
 * Places a conversation item chosen from search results into the feed view. A comment opens its
 * whole thread at the top. A reply is inserted next to its thread when its parent is already among
 * the loaded items. Otherwise the reply's thread is fetched from the conversation service and
 * handed to ConversationItemsCallback. Both paths read and write the repository and view reached
 * through the presenter, and the fetch keeps its subscription in the presenter's composite
 * subscription.
 */
package unnamed

import net.mirivio.protobuf.conversation.ConversationItem

class CommentSearchCallback<T>(
    private val presenter: SearchPresenter,
    private val displayItems: List<FeedItem>,
    private val items: List<FeedItem>
) : Callback<Any?> {

    override fun call(result: Any?) {
        // The result must be a ConversationItem; any other value, null included, throws here
        // before the view is touched.
        val conversationItem = result as ConversationItem

        // Deactivate the call-to-action-button
        presenter.feedView.setCallToActionEnabled(false)
        if (conversationItem.getIsParent()) { // COMMENT item
            val conversation = presenter.interactor.feedRepository.getConversation()
            // With no conversation loaded, the topic is null and the user counts as not external.
            val threadItems: List<FeedItem> = presenter.interactor.feedRepository.createThreadItems(
                conversationItem.getConvId(),
                conversationItem.getThreadId(),
                conversation?.getTopic(),
                conversation?.getIsLocalUserExternal() ?: false,
                false,
                presenter.interactor.userService.getLocalUserId()
            )
            // Add to complete thread to display items
            val selectedParent: FeedItem = threadItems[0]
            // The thread's first item is taken as the selected parent, so an empty thread list
            // throws. The thread is added at position 0 under that parent's thread id before the
            // view shows it.
            presenter.interactor.feedRepository.addItems(threadItems, 0, selectedParent.getThreadId())


            // show on UI
            presenter.feedView.showThread(threadItems, displayItems, 0)


            // Scroll to selected item
            presenter.feedView.scrollToItem(FocusItemAction(conversationItem), 0)
        } else { // REPLY item
            // Stays -1 unless some entry in items has the reply's parent id, compared ignoring
            // case.
            var posInDisplayItemsOfCommentParent = -1

            // Search for item which this reply is belonging to
            for ((index, displayItem) in items.withIndex()) {
                if (displayItem.getItemId().equals(conversationItem.getParentItemId(), true)) {
                    posInDisplayItemsOfCommentParent = index
                    break
                }
            }
            // When the parent is not loaded, the reply cannot be placed locally. Its thread is
            // fetched instead, and the method returns without inserting anything.
            if (posInDisplayItemsOfCommentParent == -1) {
                val conversationId: String? = presenter.conversationId
                if (conversationId.isNullOrEmpty()) {
                    AppLogger.warning(
                        "SearchPresenter",
                        "The Conversation Id must be not null or empty"
                    )
                    return
                } else {
                    // Query service
                    val interactor = presenter.interactor
                    val conversation = interactor.feedRepository.getConversation()
                    val mapper = FeedListItemMapper(
                        conversation?.getTopic(),
                        interactor.isExternalOrDirect(conversation),
                        interactor.userService.getLocalUserId()
                    )
                    val threadId: String = conversationItem.getThreadId()
                    // The thread is loaded on the io scheduler and delivered on the main thread.
                    // The subscription is kept in compositeSubscription so it is disposed along with
                    // the presenter's other subscriptions.
                    val subscription = Utils.toObservable(
                        interactor.conversationSvc.getThreadItems(conversationId, threadId)
                    )
                        .filter(ThreadRepliesSelector.INSTANCE)
                        .map(ThreadItemsMapper(conversationItem, mapper))
                        .doOnNext(ThreadCommentUpdater(interactor, conversationItem))
                        .toSingle()
                        .subscribeOn(presenter.schedulers.io())
                        .observeOn(presenter.schedulers.mainThread())
                        .subscribe(ConversationItemsCallback(presenter, displayItems, conversationItem), ErrorLogger.INSTANCE)
                    Utils.addSubscription(
                        subscription,
                        presenter.compositeSubscription
                    )
                    return
                }
            }

            // Find new position of reply in already loaded data (searchItems)
            var posInSearchItemsOfThisReply = -1
            // Scans all of items from the start for the first entry of the same thread that sorts
            // after the reply. That index is where the reply goes, which keeps the thread in time
            // order.
            for ((index, displayItem) in items.withIndex()) {
                if (displayItem.sortTime > conversationItem.getCreationTime() // This is reply (not comment)item before reply with bigger sort time of current
                    && displayItem.getThreadId()
                    .equals(conversationItem.getThreadId(), true)
                ) {
                    posInSearchItemsOfThisReply = index
                    break
                }
            }
            // Example: the parent is at index 3 with sort time 50, and same-thread replies are at
            // 4 (sort time 100) and 5 (sort time 300). A new reply created at 200 finds index 5 as
            // the first later entry, so it goes to 5. With no later reply, it would go to 3 + 1 =
            // 4.
            val posInDisplayItemsOfNextReply = if (posInSearchItemsOfThisReply != -1) {
                posInSearchItemsOfThisReply
            } else { // This is last reply so insert directly after comment parent
                posInDisplayItemsOfCommentParent + 1
            }


            // Create display item based on ConversationItem
            val interactor = presenter.interactor
            val conversation = interactor.feedRepository.getConversation()
            val reply: FeedItem = Utils.createFeedListItem(
                conversationItem,
                conversation?.getTopic(),
                false,
                interactor.isExternalOrDirect(conversation),
                interactor.userService.getLocalUserId()
            )
            // The repository receives the reply at that position before the view does, and this
            // happens ahead of the ListItem check below.
            interactor.feedRepository.insertItem(reply, posInDisplayItemsOfNextReply)
            if (reply is ListItem) {
                presenter.feedView.insertReply(
                    reply,
                    displayItems,
                    posInDisplayItemsOfNextReply
                )
            } else {
                // Only a ListItem can be shown by insertReply; any other FeedItem type ends the
                // call with this exception.
                throw ClassCastException(
                    "Expected value type "
                            + ListItem::class.java.canonicalName + ". Actual is "
                            + reply.javaClass.canonicalName
                )
            }
        }
    }
}
