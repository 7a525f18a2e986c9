package com.torrovo.circuit.common.pagination

import rx.Observable

/**
 * Default paging listener which emits no items.
 */
internal object PaginationToolBuilderPagingListener : (Int) -> Observable<Boolean> {
    /**
     * Completes at once for any page number, so no paging result is ever emitted.
     */
    override fun invoke(page: Int): Observable<Boolean> = Observable.empty<Boolean>()
}
