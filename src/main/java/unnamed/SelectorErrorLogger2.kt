/*
 * Rx error callback that logs each Throwable under the "SelectorManager" tag.
 */
package unnamed

import rx.functions.Action1

object SelectorErrorLogger2 : Action1<Throwable> {

    override fun call(throwable: Throwable) {
        AppLogger.errorWithThrowable("SelectorManager", throwable)
    }
}
