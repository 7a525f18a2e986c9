package unnamed

import rx.functions.Action1

/** Logs an error of the selector's favorite updates under the SelectorManager tag. */
object FavoriteErrorLogger : Action1<Throwable> {
    override fun call(t: Throwable) {
        AppLogger.errorWithThrowable("SelectorManager", t)
    }
}
