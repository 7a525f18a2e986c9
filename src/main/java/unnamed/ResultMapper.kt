/*
 * Maps any selector item, even null, to the repository's observeAll stream and ignores the item
 * itself.
 */
package unnamed

import rx.Observable

import rx.functions.Func1

internal class ResultMapper(val selectorManager: SelectorManager) : Func1<SelectorItem?, Observable<List<SelectorItem>>>
{
    override fun call(o: SelectorItem?): Observable<List<SelectorItem>>
    {
        return selectorManager.repository.observeAll()
    }
}
