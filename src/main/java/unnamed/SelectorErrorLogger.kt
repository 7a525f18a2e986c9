/*
 * Rx error callback that logs each error under the SelectorViewModel tag; input that is not a
 * Throwable throws ClassCastException.
 */
package unnamed

import rx.functions.Action1

class SelectorErrorLogger<T> : Action1<T> {
    override fun call(error: T) = AppLogger.errorWithThrowable("SelectorViewModel", error as Throwable)

    companion object {
        @JvmStatic
        val instance = SelectorErrorLogger<Throwable>()
    }
}
