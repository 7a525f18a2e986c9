/*
 * Turns RecyclerView scrolling into page loads. RecyclerViewSubscriber emits offsets, which are
 * filtered, recorded in lastOffset, logged and mapped to a load through loadPageWithRetry.
 * switchMap drops the previous load's stream whenever a newer offset passes the filter, and a
 * failing load continues through ConversationPageLoader.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import rx.functions.Action1
import rx.Observable

class PaginationTool constructor(private val recyclerView: RecyclerView,
                                 private val pageLoader: (Int) -> Observable<Boolean>,
                                 private val offsetBeforeEnd : Int, private val conversationsPageCount : Int){

    var loading : Boolean = false

    var lastOffset = 0

    fun observePagination(): Observable<Boolean> {
        return Observable.unsafeCreate(RecyclerViewSubscriber(this, offsetBeforeEnd, recyclerView))
            .filter {
                // An offset passes only if it is beyond lastOffset or a load is flagged. With
                // lastOffset 20, a repeated 20 is dropped while 40 passes.
                it > lastOffset || loading
            }
            .doOnNext { offset ->
                // manage state
                lastOffset = offset; loading = false
            }
            .doOnNext(PageLoadingLogger)
            .switchMap {
                // Starts at page 0, passing the emitted offset as limit and conversationsPageCount
                // as maxPages.
                loadPageWithRetry(this, pageLoader, pageLoader(offsetBeforeEnd), 0, it, conversationsPageCount)
            }
    }

    private object PageLoadingLogger : Action1<Int> {
        override fun call(t: Int) {
            AppLogger.info("PaginationTool", "start new page Loading..")
        }
    }

    companion object {
        fun loadPageWithRetry(paginationTool: PaginationTool,
                                      fetchPage : (Int) -> Observable<Boolean>,
                                      observable: Observable<Boolean>,
                                      page: Int,
                                      limit: Int,
                                      maxPages : Int
        ) : Observable<Boolean>
        {
            return observable
                .onErrorResumeNext(
                    ConversationPageLoader(
                    paginationTool,
                    page,
                    maxPages,
                    fetchPage,
                    limit
                )
                )

        }
    }


}
