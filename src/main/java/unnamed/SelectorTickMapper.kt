package unnamed

import rx.functions.Func1

/** On each tick, takes the oldest event that waited for a channel subscriber (null when none is left). */
class SelectorTickMapper(private val manager: SelectorManager) : Func1<Long, UiResult?> {
    override fun call(tick: Long): UiResult? = manager.pendingEvents.poll()
}
