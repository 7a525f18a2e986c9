/*
 * Logs each Throwable it receives with the "LikePopupPresenter" tag through AppLogger.
 */
package unnamed

import rx.functions.Action1

object LikePopupErrorLogger : Action1<Throwable> {
    override fun call(t: Throwable) {
        AppLogger.errorWithThrowable("LikePopupPresenter", t)
    }
}
