/*
 * Makes the screen-share pointer visible, then invalidates the view so the next draw shows it.
 */
package unnamed

import com.torrovo.circuit.drawing.ScreenSharePointerView

class PointerInvalidateRunnable(view: ScreenSharePointerView) : Runnable {
    val view: ScreenSharePointerView

    init {
        this.view = view
    }

    override fun run() {
        view.pointerVisible = true
        view.invalidate()
    }
}
