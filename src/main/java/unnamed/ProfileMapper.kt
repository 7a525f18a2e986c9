package unnamed

import rx.Observable
import rx.functions.Func1

/** After a draft of the conversation changed: the selector items as they are now. */
class ProfileMapper(private val manager: SelectorManager) : Func1<String, Observable<List<SelectorItem>>> {
    override fun call(conversationId: String): Observable<List<SelectorItem>> = manager.repository.observeAll()
}
