/*
 * Callback that logs every Throwable it receives as an error under the "SelectorManager" tag.
 */
package unnamed

object CallStateErrorLogger : Callback<Throwable> {
    override fun call(error: Throwable) {
        AppLogger.errorWithThrowable(
            "SelectorManager", error
        )
    }
}
