package unnamed

import androidx.paging.PositionalDataSource

/**
 * Base of the app's paged lists: a positional source that loads its first page in loadInitial and
 * every later page in loadAfter, each appended at the end of the list. A source that asks for
 * ranges itself overrides loadRange instead.
 */
abstract class PagingDataSource<T> : PositionalDataSource<T>() {

    /** The next page: where it starts and how many items it asks for. */
    class LoadParams(@JvmField val startPosition: Int, @JvmField val loadSize: Int)

    /** Receives the next page (a null item is a header or separator row); an empty one ends the list. */
    interface LoadCallback<T> {
        fun onResult(data: List<T?>)
    }

    /** Loads the page after the items loaded so far; not calling back leaves the list as it is. */
    open fun loadAfter(params: LoadParams, callback: LoadCallback<T>) {
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
        loadAfter(LoadParams(params.startPosition, params.loadSize), object : LoadCallback<T> {
            override fun onResult(data: List<T?>) = callback.onResult(data)
        })
    }
}
