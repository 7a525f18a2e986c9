/*
 * Maps a possibly missing conversation item to an Observable: an item already at hand is emitted
 * at once, while null starts a fetch of the item by its conversation and message ids.
 */
package unnamed

import net.mirivio.protobuf.conversation.ConversationItem
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousObservable

class ConversationItemFetchMapper<T, R>(val service: ConversationItemApi,
                                       val conversationId: String?,
                                       val messageId: String?) : Func1<Any?, Any?> {

    override fun call(o: Any?): Any? {
        val item = o as ConversationItem?
        return when (item) {
            null -> {
                // Null ids are passed on as empty strings instead of failing here.
                val obs = service.fetchConversationItem(conversationId.orEmpty(), messageId.orEmpty())
                // Schedulers apply only to the fetch path; the scalar path stays synchronous.
                RxUtils.applySchedulers(obs)
            }
            else -> ScalarSynchronousObservable.create(item)
        }
    }
}
