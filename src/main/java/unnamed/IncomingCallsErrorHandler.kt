/*
 * Logs each received value as a Throwable; other types throw ClassCastException.
 */
package unnamed

object IncomingCallsErrorHandler : Callback<Any> {

    override fun call(e: Any) {
        AppLogger.errorWithThrowable("IncomingCallsPresenter", e as Throwable)
    }
}
