package unnamed

import rx.functions.Action0


/**
 * Hands the listener to the presenter's recycler view.
 */
internal class RemoveScrollListenerAction(
    private val presenter: RecyclerViewSubscriber,
    private val conversation: PaginationScrollListener,
) : Action0 {
    override fun call() {
        // call may run more than once; each run passes the same listener instance.
        presenter.recyclerView.removeOnScrollListener(conversation)
    }
}
