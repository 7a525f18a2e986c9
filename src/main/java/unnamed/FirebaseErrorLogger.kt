/*
 * Logs each Rx error with its throwable under a fixed handler tag.
 */
package unnamed

import rx.functions.Action1

object FirebaseErrorLogger : Action1<Throwable> {
  override fun call(throwable: Throwable) {
    AppLogger.errorWithThrowable("FirebaseTeaserMessagingHandler", throwable)
  }
}
