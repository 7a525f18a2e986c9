package unnamed

import com.torrovo.circuit.common.scrolling.ScrollingThresholdTool.ScrollEvent
import com.torrovo.circuit.ncm.selector.presentation.SelectorVM
import rx.functions.Action1

class SelectorScrollHandler<T>(private val selectorVm: SelectorVM) : Action1<ScrollEvent> {
    override fun call(payload: ScrollEvent) {
        // Scroll events other than these three are ignored.
        when (payload) {
            ScrollEvent.SHOW_PLACEHOLDER -> selectorVm.commands.setValue(SelectorVM.Command.ShowPlaceholder)
            ScrollEvent.SHOW_SPINNER -> selectorVm.commands.setValue(SelectorVM.Command.ShowSpinner)
            // HIDE_ALL ends scroll tracking: subscriptions.clear() runs and the scrolling tool is
            // released before the header is shown.
            ScrollEvent.HIDE_ALL -> {
                selectorVm.subscriptions.clear()
                selectorVm.scrollingTool = null
                selectorVm.commands.setValue(SelectorVM.Command.ShowHeader)
            }
            else -> { }
        }
    }
}
