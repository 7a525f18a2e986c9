/*
 * Applies swipe-bar state to the fragment. Show displays the given call action, and Hidden resets
 * the selection to NONE before hiding the bar with GONE. A null action is ignored.
 */
package unnamed

import android.view.View

import com.torrovo.circuit.ncm.swipebar.model.SwipeBarCallAction
import com.torrovo.circuit.ncm.swipebar.view.SwipeActionBarFragment

class SwipeActionCallback(private val fragment: SwipeActionBarFragment) : Consumer<SwipeAction?> {
  override fun accept(action: SwipeAction?) {
    if (action != null) {
      when (action) {
        is SwipeAction.Show -> fragment.binding.swipeCallAction.showAction(action.action)
        SwipeAction.Hidden -> fragment.binding.run {
          swipeCallAction.selectedAction = SwipeBarCallAction.NONE
          swipeCallAction.visibility = View.GONE
        }
      }
    }
  }
}
