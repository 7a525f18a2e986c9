package com.torrovo.circuit.common.scrolling

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Tool to detect scroll events of a [RecyclerView].
 *
 * @param recyclerView The [RecyclerView] to scroll on.
 * @param layoutManager The linear [LinearLayoutManager] of the [RecyclerView].
 */
class ScrollingThresholdTool(
        private val recyclerView: RecyclerView,
        internal val layoutManager: LinearLayoutManager
    ) {

    /**
     * Starts at 0 and can be changed by callers at any time.
     */
    var threshold = 0

    /**
     * FIRST_ITEM_REACHED is reported alongside the two scroll directions.
     */
    enum class ScrollEvent {
        SCROLL_UP, SCROLL_DOWN, FIRST_ITEM_REACHED
    }


}
