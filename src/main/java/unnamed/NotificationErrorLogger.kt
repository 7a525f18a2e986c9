/*
 * Logs each throwable it receives under the NotificationInteractor tag; INSTANCE is a shared
 * instance for reuse.
 */
package unnamed

class NotificationErrorLogger<T> : Callback<Throwable> {
    override fun call(t: Throwable) {
        AppLogger.errorWithThrowable("NotificationInteractor", t)
    }
    companion object {
        val INSTANCE = NotificationErrorLogger<Any>()
    }
}
