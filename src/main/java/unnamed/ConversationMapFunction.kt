/*
 * An Rx function that, for a conversation, returns the observeAll stream of selector items from
 * the selector manager's repository.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation
import rx.Observable
import rx.functions.Func1

class ConversationMapFunction(val conversationRepository: SelectorManager) :
    Func1<Conversation, Observable<List<SelectorItem>>> {
    override fun call(conversation: Conversation): Observable<List<SelectorItem>> {
        val convo = conversation
        return this.conversationRepository.repository.observeAll()
    }
}
