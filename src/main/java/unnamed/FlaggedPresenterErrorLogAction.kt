/*
 * Rx error callback that logs each Throwable through AppLogger with the label FlaggedPresenter.
 */
package unnamed

import rx.functions.Action1

object FlaggedPresenterErrorLogAction : Action1<Throwable> {
    override fun call(error: Throwable) {
        AppLogger.errorWithThrowable("FlaggedPresenter", error)
    }
}
