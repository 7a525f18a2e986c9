/*
 * Rx error handler that logs each Throwable under the SelectorManager tag.
 */
package unnamed

import rx.functions.Action1

object ErrorLogger : Action1<Throwable> {
    override fun call(o: Throwable) {
        AppLogger.errorWithThrowable("SelectorManager", o)
    }
}
