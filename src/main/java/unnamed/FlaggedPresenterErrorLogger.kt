/*
 * Logs a received Throwable as an error under the FlaggedPresenter tag.
 */
package unnamed

object FlaggedPresenterErrorLogger : Callback<Any?> {
    override fun call(t: Any?) {
        AppLogger.errorWithThrowable("FlaggedPresenter", t as Throwable)
    }

}
