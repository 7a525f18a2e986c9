package unnamed

import android.content.Context
import android.graphics.PixelFormat
import android.view.WindowManager
import android.widget.FrameLayout

/**
 * Full-size view for overlay windows whose window does not take focus
 * and lets touches outside of it pass through
 */
class EmptyViewFrameLayout(context: Context) : FrameLayout(context) {

    val emptyViewWindowParams: WindowManager.LayoutParams = WindowManager.LayoutParams().apply {
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        type = CallBubbleController.overlayWindowType
        // NOT_TOUCH_MODAL lets touches outside this window reach the windows behind it.
        // NOT_FOCUSABLE leaves key input and the keyboard to the other windows.
        flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        // Translucent format lets the full-screen window show what lies beneath it.
        format = PixelFormat.TRANSLUCENT
    }

    init {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    }
}
