/*
 * Rx function that turns an array of conversation items into an Observable emitting them in array
 * order; an empty array just completes.
 */
package unnamed

import net.mirivio.protobuf.conversation.ConversationItem
import rx.Observable
import rx.functions.Func1

object ConversationArrayMapper : Func1<Array<ConversationItem>, Observable<out ConversationItem?>> {
    override fun call(conversationItemArray: Array<ConversationItem>): Observable<out ConversationItem?> {
        return Observable.from(conversationItemArray)
    }
}
