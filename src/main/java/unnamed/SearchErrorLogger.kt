/*
 * Logs each received value, which must be a Throwable, as an error.
 */
package unnamed

object SearchErrorLogger : Callback<Any?> {

    override fun call(t: Any?) {
        AppLogger.errorWithThrowable("SearchPresenter", t as Throwable)
    }
}
