/*
 * Maps any conversation to a fresh observable of all selector items from the presenter's
 * repository, and the conversation itself is ignored.
 */
package unnamed

import rx.Observable
import net.mirivio.protobuf.conversation.Conversation
import rx.functions.Func1

class MutedItemsReloadMapper(val presenter: SelectorManager) : Func1<Conversation, Observable<List<SelectorItem>>> {
    override fun call(conversation: Conversation): Observable<List<SelectorItem>> {
        return presenter.repository.observeAll()
    }
}
