package unnamed

import rx.Observable
import rx.functions.Func1

class ConversationPageLoader(
    private val parent: PaginationTool,
    private val page: Int,
    private val maxPages: Int,
    private val fetchPage: (offset: Int) -> Observable<*>,
    private val limit: Int
) : Func1 {
    override fun call(t: Any?): Observable<*> {
        // Once page reaches maxPages this emits an error and fetches nothing. Otherwise it fetches
        // at the parent's current offset as page + 1.
        return if (page < maxPages) {
            PaginationTool.loadPageWithRetry(parent, fetchPage, fetchPage(parent.offset), page + 1, limit, maxPages)
        } else {
            Observable.error<Any>(Throwable("Failed to load more conversation items"))
        }
    }
}
