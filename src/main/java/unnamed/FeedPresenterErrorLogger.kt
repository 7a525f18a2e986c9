/*
 * Logs each value handed to it as an error under the FeedPresenter tag, after casting the value to
 * Throwable.
 */
package unnamed

object FeedPresenterErrorLogger : Callback<Any?> {
    override fun call(it: Any?) {
        it as Throwable
        AppLogger.errorWithThrowable("FeedPresenter", it)
    }
}
