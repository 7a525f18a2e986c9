/*
 * Error fallback for loading pages: while page is below maxPages it starts a fresh fetch at the
 * parent's last offset and retries with page + 1, and otherwise it emits an error. For example,
 * with maxPages 3, an error on page 3 ends the loading.
 */
package unnamed

import rx.Observable
import rx.functions.Func1

class ConversationPageLoader(
    private val parent: PaginationTool,
    private val page: Int,
    private val maxPages: Int,
    private val fetchPage: (offset: Int) -> Observable<Boolean>,
    private val limit: Int
) : Func1<Throwable, Observable<Boolean>> {
    override fun call(t: Throwable): Observable<Boolean> {
        return if (page < maxPages) {
            PaginationTool.loadPageWithRetry(parent, fetchPage, fetchPage(parent.lastOffset), page + 1, limit, maxPages)
        } else {
            Observable.error<Boolean>(Throwable("Failed to load more conversation items"))
        }
    }
}
