/*
 * Error callback that logs each throwable under the BASE_FIREBASE_MESSAGING_HANDLER tag, through
 * one shared stateless instance.
 */
package unnamed

internal class FirebaseMessagingErrorHandler2<T> : Callback<Throwable> {
    override fun call(throwable: Throwable) {
        AppLogger.errorWithThrowable("BASE_FIREBASE_MESSAGING_HANDLER", throwable)
    }

    companion object {
        val instance = FirebaseMessagingErrorHandler2<Throwable>()
    }
}
