/*
 * Ignores the incoming list and switches to the stream of all items from SelectorManager's
 * repository.
 */
package unnamed

import rx.Observable
import rx.functions.Func1

class ParticipantListMapper(private val repository: SelectorManager) : Func1<List<SelectorItem>, Observable<List<SelectorItem>>> {
    override fun call(items: List<SelectorItem>): Observable<List<SelectorItem>> {
        return repository.repository.observeAll()
    }
}
