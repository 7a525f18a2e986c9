/*
 * Scrolls the given view back to the panel's saved vertical offset when run.
 */
package com.torrovo.circuit.whiteboard.ui

import android.widget.ScrollView

class ScrollRestoreRunnable(val scrollView: ScrollView, val panel: WhiteboardDrawingPanel) : Runnable {
    override fun run() {
        scrollView.scrollTo(0, panel.savedScrollY)
    }
}
