/*
 * Rx error action that passes each Throwable to AppLogger under a fixed tag.
 */
package unnamed

import rx.functions.Action1

object FirebaseMessagingErrorHandler : Action1<Throwable> {
    override fun call(e: Throwable) {
        AppLogger.errorWithThrowable("BASE_FIREBASE_MESSAGING_HANDLER", e)
    }
}
