/*
 * Error callback that logs any throwable under the SelectorManager tag; the companion object keeps
 * one shared instance.
 */
package unnamed

class LogErrorAction : Callback<Throwable> {
    override fun call(throwable: Throwable) {
        AppLogger.errorWithThrowable(TAG, throwable)
    }

    companion object {
        private const val TAG: String = "SelectorManager"

        val instance: Callback<Throwable> = LogErrorAction()
    }
}
