/*
 * Logs every throwable it receives as an error under the FlaggedPresenter tag.
 */
package unnamed

object FlaggedErrorLogger : Callback<Throwable> {
    override fun call(t: Throwable) {
        AppLogger.errorWithThrowable("FlaggedPresenter", t)
    }
}
