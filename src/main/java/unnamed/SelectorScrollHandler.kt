package unnamed

import com.torrovo.circuit.common.scrolling.ScrollingThresholdTool.ScrollEvent
import com.torrovo.circuit.ncm.selector.presentation.SelectorVM
import rx.functions.Action1

class SelectorScrollHandler<T>(private val selectorVm: SelectorVM) : Action1<ScrollEvent> {
    override fun call(payload: ScrollEvent) {
        // Scroll events other than these three are ignored.
        when (payload) {
            ScrollEvent.SCROLL_UP -> selectorVm.commands.setValue(SelectorVM.Command.ShowPlaceholder)
            ScrollEvent.SCROLL_DOWN -> selectorVm.commands.setValue(SelectorVM.Command.ShowSpinner)
            // Reaching the first item ends scroll tracking: subscriptions.clear() runs and the scrolling tool is
            // released before the header is shown.
            ScrollEvent.FIRST_ITEM_REACHED -> {
                selectorVm.subscriptions.clear()
                selectorVm.scrollingTool = null
                selectorVm.commands.setValue(SelectorVM.Command.ShowHeader)
            }
            else -> { }
        }
    }
}
