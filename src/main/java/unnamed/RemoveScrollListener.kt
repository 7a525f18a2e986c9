package unnamed

import androidx.recyclerview.widget.RecyclerView
import rx.functions.Action0

/**
 * Removes a scroll listener that [ScrollThresholdAction] added to its list once the subscriber of
 * the scroll events unsubscribes.
 */
class RemoveScrollListener(
    private val action: ScrollThresholdAction<*>,
    private val listener: RecyclerView.OnScrollListener
) : Action0 {

    override fun call() {
        action.view.removeOnScrollListener(listener)
    }
}
