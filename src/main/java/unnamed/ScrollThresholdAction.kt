package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.common.scrolling.ScrollingThresholdTool
import rx.Subscriber

class ScrollThresholdAction<T>(
    val tool: ScrollingThresholdTool, val view: RecyclerView
) : EventSource.Action<T> {

    override fun call(o: Any?) {
        val s = o as Subscriber<*>
        val listener = ScrollingThresholdListener(this, s)
        view.h(listener)

        // Added to the subscriber's subscriptions so that their teardown can remove the scroll
        // listener again.
        val removeListener = RemoveScrollListener(this, listener)
        val subscription = ActionSubscription(removeListener)
        s.subscriptions.add(subscription)
    }
}
