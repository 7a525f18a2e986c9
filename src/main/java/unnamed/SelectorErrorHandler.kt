/*
 * Logs an error under the SelectorManager tag, and one shared instance is kept in the companion.
 * Input that is not a Throwable fails the cast.
 */
package unnamed

class SelectorErrorHandler<T> : Callback<Any?> {

    override fun call(throwable: Any?) {
        AppLogger.errorWithThrowable("SelectorManager", throwable as Throwable)
    }

    companion object {
        val instance = SelectorErrorHandler<Any>()
    }
}
