/*
 * Logs every throwable it receives as an error tagged SelectorManager.
 */
package unnamed

import rx.functions.Action1

object SelectorErrorLogger4 : Action1<Throwable> {
    override fun call(t: Throwable) {
        AppLogger.errorWithThrowable("SelectorManager", t)
    }
}
