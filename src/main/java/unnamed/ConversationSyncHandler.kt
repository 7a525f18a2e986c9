/*
 * Casts each payload to a Conversation, caches its JSON under the conversation id, then shows it
 * as incoming. Null tag or origin becomes empty.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation
import rx.functions.Action1

class ConversationSyncHandler<T> constructor(
        private val handler: BaseNotificationHandler,
        private val convTag: String?,
        private val convOrigin: String?
) : Action1<Any?> {
    override fun call(payload: Any?) {
        val conversation = payload as Conversation
        handler.cache.saveConversationJson(conversation.convId, handler.parser.toJson(conversation))
        handler.showIncomingMessage(conversation, convTag.orEmpty(), convOrigin.orEmpty())
    }
}
