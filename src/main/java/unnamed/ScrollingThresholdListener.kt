/*
 * Turns RecyclerView scroll callbacks into ScrollEvent emissions for an Rx subscriber. When the
 * scroll state changes, the first visible position is compared with the tool's stored threshold to
 * emit down or up, and then becomes the new threshold. During scrolling, a non-empty list whose
 * first visible position is 0 emits FIRST_ITEM_REACHED. Nothing is emitted once the subscriber has
 * unsubscribed.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.circuit.common.scrolling.ScrollingThresholdTool
import rx.Subscriber

class ScrollingThresholdListener(
    private val scrollTracker: ScrollThresholdAction<*>,
    private val subscriber: Subscriber<in ScrollingThresholdTool.ScrollEvent>
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (subscriber.isUnsubscribed) {
            return
        }

        val tool: ScrollingThresholdTool = scrollTracker.tool
        val layoutManager: LinearLayoutManager = tool.layoutManager
        val index: Int = layoutManager.findFirstVisibleItemPosition()
        val currentThreshold: Int = tool.threshold

        // For example, threshold 4 with first visible 7 emits SCROLL_DOWN and stores 7; equal
        // positions emit nothing but are still stored.
        if (index > currentThreshold) {
            subscriber.onNext(ScrollingThresholdTool.ScrollEvent.SCROLL_DOWN)
        } else if (index < currentThreshold) {
            subscriber.onNext(ScrollingThresholdTool.ScrollEvent.SCROLL_UP)
        }

        tool.threshold = index
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (subscriber.isUnsubscribed) {
            return
        }

        val layoutManager: LinearLayoutManager = scrollTracker.tool.layoutManager
        val firstVisibleItem: Int = layoutManager.findFirstVisibleItemPosition()

        val totalItemCount: Int = layoutManager.itemCount
        // This fires on every onScrolled call while position 0 is first visible, so subscribers
        // can receive repeats.
        if (firstVisibleItem == 0 && totalItemCount > 0) {
            subscriber.onNext(ScrollingThresholdTool.ScrollEvent.FIRST_ITEM_REACHED)
        }
    }
}
