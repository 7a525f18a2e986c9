package unnamed

import rx.Observable
import rx.functions.Func1

/** After a new conversation's item was added: the selector items as they are now. */
class ConversationAddedItemsMapper(private val manager: SelectorManager) : Func1<SelectorItem, Observable<List<SelectorItem>>> {
    override fun call(item: SelectorItem): Observable<List<SelectorItem>> = manager.repository.observeAll()
}
