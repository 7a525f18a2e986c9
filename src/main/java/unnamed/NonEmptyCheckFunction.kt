/*
 * Ignores its Long argument and reports whether selectorManager has pending events.
 */
package unnamed

import rx.functions.Func1

class NonEmptyCheckFunction<T, R> constructor(
    private val selectorManager: SelectorManager
) : Func1<Long?, Boolean> {
    override fun call(t: Long?): Boolean {
        return selectorManager.pendingEvents.size > 0
    }
}
