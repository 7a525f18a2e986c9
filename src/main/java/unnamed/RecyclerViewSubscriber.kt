/*
 * OnSubscribe that gives each subscriber its own PaginationScrollListener on the RecyclerView and
 * registers a hook that runs when that subscriber unsubscribes.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import rx.Observable
import rx.Subscriber

class RecyclerViewSubscriber (val presenter: PaginationTool,
                                 val position: Int,
                                 val recyclerView: RecyclerView) : Observable.OnSubscribe<Int> {

    override fun call(subscriber: Subscriber<in Int>) {
        val scrollListener = PaginationScrollListener(this, subscriber)
        recyclerView.addOnScrollListener(scrollListener)
        val removeAction = RemoveScrollListenerAction(this, scrollListener)
        val subscription = rx.subscriptions.Subscriptions.create(removeAction)
        // Once the subscriber unsubscribes, removeAction runs with this subscriber's scroll
        // listener.
        subscriber.add(subscription)
    }
}
