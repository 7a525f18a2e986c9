/*
 * Turns scroll events into page requests for a subscriber. On each scroll, while the subscriber is
 * subscribed and an adapter is set, it finds the last visible position from a linear or staggered
 * layout manager. It emits the adapter's item count once that position nears the end of the list.
 * Any other layout manager throws PagingException.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.torrovo.circuit.common.pagination.PagingException
import java.util.Objects
import rx.Subscriber

class PaginationScrollListener(
        private val config: RecyclerViewSubscriber,
        private val subscriber: Subscriber<in Int>
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (subscriber.isUnsubscribed) {
            return
        }
        val adapter = recyclerView.adapter ?: return
        Objects.requireNonNull(config.presenter)
        val manager = recyclerView.layoutManager
                ?: throw IllegalArgumentException("LayoutManager not set")
        val lastVisiblePosition: Int
        when (manager) {
            is LinearLayoutManager -> {
                lastVisiblePosition = manager.findLastVisibleItemPosition()
            }
            is StaggeredGridLayoutManager -> {
                val staggeredManager = manager
                val lastVisiblePositions = staggeredManager.findLastVisibleItemPositions(null)
                // For a staggered grid, the furthest column decides. The throw happens only if no
                // positions come back.
                lastVisiblePosition = lastVisiblePositions.maxOrNull() ?: throw IllegalStateException("Required value was null.")
            }
            else -> {
                throw PagingException("Unknown LayoutManager class: " + manager.javaClass)
            }
        }
        val count = adapter.itemCount
        // Request the next page once the last visible item is close to the end of the list.
        val threshold = count - config.position / 3
        // The division is integer division. For example, with count 30 and config.position 30,
        // threshold is 20: position 19 returns, and position 20 emits 30. Positions 0 and 1 never
        // emit.
        if (lastVisiblePosition <= 1 || lastVisiblePosition < threshold) {
            return
        }
        subscriber.onNext(count)
    }

}
