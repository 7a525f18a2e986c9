/*
 * Adapts RecyclerView scrolling into an rx Observable source. Each subscription registers a
 * listener built around that subscriber, and on unsubscribe a subscription runs
 * RemoveScrollListener for that listener.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.common.scrolling.ScrollingThresholdTool
import rx.Subscriber

class ScrollThresholdAction<T>(
    val tool: ScrollingThresholdTool, val view: RecyclerView
) : rx.Observable.OnSubscribe<T> {

    override fun call(o: Subscriber<in T>) {
        val s = o as Subscriber<in ScrollingThresholdTool.ScrollEvent>
        val listener = ScrollingThresholdListener(this, s)
        view.addOnScrollListener(listener)

        val removeListener = RemoveScrollListener(this, listener)
        val subscription = rx.subscriptions.Subscriptions.create(removeListener)
        s.add(subscription)
    }
}
