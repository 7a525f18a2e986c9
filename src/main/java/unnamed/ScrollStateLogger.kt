package unnamed

import com.torrovo.circuit.common.scrolling.ScrollingThresholdTool

object ScrollStateLogger : rx.functions.Action1<ScrollingThresholdTool.ScrollEvent> {

    /**
     * Writes "scroll state " followed by the event's name at info level.
     */
    override fun call(event: ScrollingThresholdTool.ScrollEvent) = AppLogger.info(LOG_TAG, "scroll state ${event.name}")

    private val LOG_TAG = "ScrollingThresholdTool"
}
