package unnamed

import net.mirivio.protobuf.conversation.ConversationItem

/**
 * Stateless object, so one shared instance serves every mapping.
 */
object ConversationArrayMapper : Func1<Array<ConversationItem>, Observable<out ConversationItem?>> {
    override fun call(conversationItemArray: Array<ConversationItem>): Observable<out ConversationItem?> {
        return Observable.from(conversationItemArray)
    }
}
