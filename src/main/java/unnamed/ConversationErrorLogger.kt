/*
 * Singleton callback that logs any Throwable as an error under the ConversationDetailsPresenter
 * tag.
 */
package unnamed

object ConversationErrorLogger : Callback<Throwable> {
    override fun call(throwable: Throwable) {
        AppLogger.errorWithThrowable("ConversationDetailsPresenter", throwable)
    }
}
