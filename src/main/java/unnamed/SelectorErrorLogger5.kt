package unnamed

import rx.functions.Action1

/** Logs an error of the selector's avatar and favorite updates under the SelectorManager tag. */
object SelectorErrorLogger5 : Action1<Throwable> {
    override fun call(t: Throwable) {
        AppLogger.errorWithThrowable("SelectorManager", t)
    }
}
