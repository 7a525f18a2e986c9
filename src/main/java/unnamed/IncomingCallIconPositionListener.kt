/*
 * On every global layout pass, stores the icon container's y in the view's initialY when it is
 * positive, keeps the old value for zero or negative y, and logs the result.
 */
package unnamed

import android.view.ViewTreeObserver
import com.torrovo.circuit.ncm.call.IncomingCallActionView

class IncomingCallIconPositionListener(val view: IncomingCallActionView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (view.actionIconsContainer.y > 0) {
            view.initialY = view.actionIconsContainer.y
        }
        AppLogger.info("IncomingCallActionView", "set initialActionIconsContainerPositionY = ${view.initialY}")
    }
}
