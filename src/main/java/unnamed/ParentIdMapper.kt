/*
 * For a page of search items, this starts loading their parent items and passes the page on
 * unchanged. An empty page becomes a pair of empty lists.
 */
package unnamed

import com.torrovo.circuit.ncm.feed.search.json.ItemData
import rx.Observable
import rx.functions.Func1

class ParentIdMapper<T, R>(private val owner: ReplyFetchCallable) : Func1<Pair<List<ItemData>, List<*>>?, Observable<Pair<List<ItemData>, List<*>>?>?>
{
    override fun call(result: Pair<List<ItemData>, List<*>>?): Observable<Pair<List<ItemData>, List<*>>?>? {
        return when {
            result!!.first!!.isEmpty() -> {
                Observable.just(Pair(emptyList(), emptyList<Any>()))
            }

            else -> {
                // Parent ids are gathered into a set, so each distinct parent is requested once.
                owner.source.parentItemLoader.load(result.first!!.mapIndexedTo(ArrayList()) { ndx, i -> i.parentId }.toSet())
                Observable.just(result)
            }
        }
    }
}
