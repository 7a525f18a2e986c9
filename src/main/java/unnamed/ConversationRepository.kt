/*
 * Adapts MobileConversationService calls into RxJava 1 Observables through observeResultCall, with
 * small Func1 objects for mapping and filtering. sendFeedItem syncs one item and emits each
 * non-null item from the returned array, fetchItemTitle maps a conversation to its topic, and
 * fetchItemEntries loads a thread from cache, drops a null result and emits the caller's target
 * with the thread stored in it.
 */
package unnamed

import com.torrovo.circuit.ncm.feed.search.json.ItemData

import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationItem

import rx.internal.util.ScalarSynchronousObservable

import unnamed.SelectedConversationItemPresenter.ItemNavigationTarget
import rx.functions.Func1
import rx.Observable

/**
 * Turns MobileConversationService calls into ConversationItemApi results; every service result goes
 * through orDefault before it is chained.
 */
class ConversationRepository(val conversationSvc: MobileConversationService) : ConversationItemApi {
    
    object TopicMapper : Func1<Conversation, String> {
        override fun call(conversation: Conversation) = conversation.topic
    }

    object ItemNonNullPredicate : Func1<ConversationItem?, Boolean> {
        override fun call(item: ConversationItem?) = item != null
    }

    object ItemNonNullFilter : Func1<ConversationItem?, Boolean> {
        override fun call(item: ConversationItem?) = item != null
    }

    /**
     * Emits one ConversationItem per array element, in array order.
     */
    object ItemArrayToObservable : Func1<Array<ConversationItem>, Observable<ConversationItem>> {
        override fun call(items: Array<ConversationItem>): Observable<ConversationItem> = Observable.from(items)
    }

    override fun sendFeedItem(convId: String, itemData: ItemData, silent: Boolean): Observable<ConversationItem> {
        // The single ItemData is wrapped in a one-element array for the batch call.
        return observeResultCall<Array<ConversationItem>>(conversationSvc.syncThreadItems(convId, arrayOf(itemData), silent))
                .flatMap(ItemArrayToObservable)
                .filter(ItemNonNullFilter)
    }

    override fun fetchItemTitle(convId: String): Observable<String> {
        return ConversationUtils.observeConversationById(conversationSvc, convId).map(TopicMapper)
    }

    // Throw exception if the specified item is not found?
    override fun fetchConversationItem(convId: String, itemId: String): Observable<ConversationItem?> {
        // Unlike fetchItemEntries, a null item is not filtered and reaches the subscriber.
        return observeResultCall(conversationSvc.getItemById(convId, itemId))
    }

    /**
     * Mutates the shared target: each emitted thread overwrites target.thread and the same target
     * object is emitted again.
     */
    class ItemAssigner(val target: ItemNavigationTarget.ThreadLoadTarget)
        : Func1<ConversationItem, Observable<ItemNavigationTarget.ThreadLoadTarget>> {

        override fun call(itemTree: ConversationItem): Observable<ItemNavigationTarget.ThreadLoadTarget> {
            target.thread = itemTree
            return ScalarSynchronousObservable.create(target)
        }
    }
    
    // Throw exception if the specified item is not found?
    override fun fetchItemEntries(
            convId: String,
            threadId: String,
            item: ItemNavigationTarget.ThreadLoadTarget): Observable<ItemNavigationTarget> {
        return observeResultCall<ConversationItem>(conversationSvc.getThreadFromCache(convId, threadId))
                .filter(ItemNonNullPredicate)
                .flatMap(ItemAssigner(item))
    }
}
