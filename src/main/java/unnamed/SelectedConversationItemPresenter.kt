/*
 * Moves a feed view to a chosen conversation item. updateItems fetches the item and passes it to
 * updateConversationItem, which maps the item returned by sendFeedItem to an ItemNavigationTarget,
 * loads entries for thread targets, then scrolls the view or loads the title needed to show the
 * comment or thread. Every subscription goes into one CompositeSubscription.
 */
package unnamed

import com.torrovo.circuit.ncm.feed.search.json.ItemData
import net.mirivio.protobuf.conversation.ConversationItem
import rx.internal.util.ScalarSynchronousObservable
import rx.functions.Func1
import rx.subscriptions.CompositeSubscription

class SelectedConversationItemPresenter(
        val tag: String,
        view: FeedItemListener,
        interactor: ConversationItemApi,
        val repository: FeedRepository,
        private val schedulers: SchedulerProvider
) : ConversationPresenter2(view, interactor)
{
	private val subscriptions = CompositeSubscription()

	override fun updateItems(
			convId: String,
			itemId: String,
			items: List<FeedItem>,
			isParentItem: Boolean)
	{
		// Fetch failures are only logged; no navigation follows.
		val subscription = interactor.fetchConversationItem(convId, itemId).subscribe(Callback { someConversationObject ->
			updateConversationItem(convId, items, someConversationObject as ConversationItem, isParentItem)
		}, ConversationItemErrorLogger)
		ConversationUtils.addToCompositeSubscription(subscription, subscriptions)
	}

	override fun updateConversationItem(convId: String, items: List<FeedItem>, conversationItem: ConversationItem, isPrentItem: Boolean)
	{
		// Written to the companion, so the last call on any instance wins.
		SelectedConversationItemPresenter.isParentItem = isPrentItem
		// Only the first emission is used; it becomes a target by matching item ids
		// case-insensitively against items.
		val subscription = interactor.sendFeedItem(convId, ItemData(conversationItem.itemId, conversationItem.creationTime, conversationItem.parentItemId), true)
				.first().map(Func1 { someObject ->
					val item = someObject as ConversationItem
					val itemId = item.itemId
					var index = items.indexOfFirst { it.itemId.equals(itemId, ignoreCase = true) }

					// Example: with items holding ids [A, B] and a returned item b, the target is
					// ItemIndexTarget(1).
					if (index != -1) {
						return@Func1 ItemNavigationTarget.ItemIndexTarget(index)
					}
					else {
						// A non-parent item whose parent is loaded becomes a CommentTarget right
						// after the parent, so a parent at index 3 gives commentIndex 4; otherwise
						// its thread must be loaded.
						if (!item.isParent) {
							index = items.indexOfFirst { it.itemId.equals(item.parentItemId, ignoreCase = true) }
							if (index != -1) {
								return@Func1 ItemNavigationTarget.CommentTarget(item, index + 1)
							}
							return@Func1 ItemNavigationTarget.ThreadCommentTarget(convId, item.itemId, item)
						}
						// A parent item that is not in the list is loaded as a whole thread.
						return@Func1 ItemNavigationTarget.ThreadIdTarget(convId, item.itemId)
					}
				}
				)
				.flatMap(Func1 { someObject ->
					val target = someObject
					// ThreadIdTarget and ThreadCommentTarget both extend ThreadLoadTarget, so they
					// go through fetchItemEntries; other targets are re-emitted unchanged.
					if (target is ItemNavigationTarget.ThreadLoadTarget) {
						interactor.fetchItemEntries(convId, conversationItem.threadId, target)
					}
					else {
						ScalarSynchronousObservable.create<ItemNavigationTarget?>(target)
					}
				})
				.subscribeOn(schedulers.computationScheduler)
				.observeOn(schedulers.ioScheduler)
				.subscribe(Callback { someObject ->
					val target = someObject
					// An index target only scrolls; comment and thread targets first fetch the
					// conversation title, and their subscriber carries on.
					when (target) {
						is ItemNavigationTarget.ItemIndexTarget -> {
							view.onPositionChanged(target.index)
						}
						is ItemNavigationTarget.CommentTarget -> {
							val comment = target.comment
							val commentIndex = target.commentIndex
							val subscription = interactor.fetchItemTitle(comment.convId).subscribeOn(schedulers.computationScheduler)
									.observeOn(schedulers.ioScheduler)
									.subscribe(ConversationItemSubscriber(this, comment, commentIndex), SelectedConversationItemErrorLogger.instance)
							ConversationUtils.addToCompositeSubscription(subscription, subscriptions)
						}
						is ItemNavigationTarget.ThreadIdTarget -> {
							val thread = target.thread
							// Capacity leaves room for the thread's comments plus one.
							val that = ArrayList<FeedItem>(thread.comments.size + 1)
							val subscription = interactor.fetchItemTitle(thread.convId)
									.subscribeOn(schedulers.computationScheduler)
									.observeOn(schedulers.ioScheduler)
									.subscribe(ThreadLoadAction(this, thread, that), ErrorLogger)
							ConversationUtils.addToCompositeSubscription(subscription, subscriptions)
						}
						is ItemNavigationTarget.ThreadCommentTarget -> {
							val thread = target.thread
							val comment = target.comment
							val landingCallback = FeedThreadCallback(this, thread, ArrayList<FeedItem>(), comment)
							val subscription = interactor.fetchItemTitle(thread.convId)
									.subscribeOn(schedulers.computationScheduler)
									.observeOn(schedulers.ioScheduler)
									.subscribe(landingCallback, ThreadCommentLoadErrorLogger<Throwable>())
							ConversationUtils.addToCompositeSubscription(subscription, subscriptions)
						}
						// A bare ThreadLoadTarget or null moves nothing.
						else -> {}
					}
				}, SyncErrorLogger)
		ConversationUtils.addToCompositeSubscription(subscription, subscriptions)
	}

	/**
	 * Where an item lies: an index in the loaded list, a slot after its loaded parent, or a thread
	 * to load first.
	 */
	sealed class ItemNavigationTarget {
		class ItemIndexTarget(val index: Int) : ItemNavigationTarget()
		class CommentTarget(val comment: ConversationItem, val commentIndex: Int) : ItemNavigationTarget()
		abstract class ThreadLoadTarget : ItemNavigationTarget()
		{
			var thread: ConversationItem = ConversationItem()
		}
		open class ThreadIdTarget(convId: String, itemId: String) : ThreadLoadTarget()
		open class ThreadCommentTarget(convId: String, itemId: String, val comment: ConversationItem) : ThreadLoadTarget()
	}

	companion object {
		var isParentItem: Boolean = false
	}
}
