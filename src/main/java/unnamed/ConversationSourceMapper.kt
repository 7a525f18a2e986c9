/*
 * Maps each conversation to the repository's stream of all selector items. The conversation itself
 * is unused, so every input yields the same observeAll stream.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation
import rx.Observable
import rx.functions.Func1

class ConversationSourceMapper(private val selectorManager: SelectorManager) : Func1<Conversation, Observable<List<SelectorItem>>> {
    override fun call(o: Conversation): Observable<List<SelectorItem>> {
        val conversation = o
        val repository: ParticipantRepository = selectorManager.repository
        return repository.observeAll()
    }
}
