package unnamed

import com.torrovo.circuit.ncm.swipebar.model.SwipeBarCallAction

/**
 * What the swipe bar of a conversation shows: the swipe for one call action, or nothing.
 */
sealed class SwipeAction {
    class Show(val action: SwipeBarCallAction) : SwipeAction()

    object Hidden : SwipeAction()
}
