package unnamed

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches an activity's window for the soft keyboard: after each layout of the content view it
 * compares the visible window frame with the root view's height and tells the registered listener
 * when the keyboard appears or goes away. One listener per watcher; register again replaces it.
 */
open class KeyboardVisibilityWatcher {

    private var root: View? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    fun register(activity: Activity?, listener: KeyboardVisibilityListener) {
        val content = activity?.findViewById<View>(android.R.id.content) ?: return
        unregister(activity)
        var keyboardVisible = false
        val onLayout = ViewTreeObserver.OnGlobalLayoutListener {
            val frame = Rect()
            content.getWindowVisibleDisplayFrame(frame)
            val height = content.rootView.height
            // A keyboard takes more than a sixth of the screen; system bars take less.
            val visible = height > 0 && height - frame.bottom > height / 6
            if (visible != keyboardVisible) {
                keyboardVisible = visible
                listener.onKeyboardVisibilityChanged(visible)
            }
        }
        content.viewTreeObserver.addOnGlobalLayoutListener(onLayout)
        root = content
        layoutListener = onLayout
    }

    fun unregister(activity: Activity?) {
        val listener = layoutListener ?: return
        root?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        root = null
        layoutListener = null
    }

    /** Told when the soft keyboard shows (true) or hides (false). */
    interface KeyboardVisibilityListener {
        fun onKeyboardVisibilityChanged(visible: Boolean)
    }
}
