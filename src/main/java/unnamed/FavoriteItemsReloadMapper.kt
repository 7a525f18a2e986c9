/*
 * Ignores the emitted item and switches to observing all items in the SelectorManager's
 * repository.
 */
package unnamed

import rx.Observable

import rx.functions.Func1

class FavoriteItemsReloadMapper(val source: SelectorManager) : Func1<SelectorItem?, Observable<List<SelectorItem>>> {

    override fun call(c: SelectorItem?): Observable<List<SelectorItem>> = source.repository.observeAll()
}
