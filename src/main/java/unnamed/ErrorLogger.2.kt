package unnamed

import rx.functions.Action1

/**
 * The input must be a Throwable. It is logged under the SelectorManager tag.
 */
object ErrorLogger : Action1<Any?> {
    override fun call(o: Any?) {
        val e = o as Throwable
        AppLogger.errorWithThrowable("SelectorManager", e)
    }
}
