/*
 * Rx error action that logs each received throwable under the ConversationDetailsPresenter tag.
 */
package unnamed

import rx.functions.Action1

internal object ConversationDetailsErrorLogger : Action1<Throwable> {
    override fun call(error: Throwable) {
        AppLogger.errorWithThrowable(
            "ConversationDetailsPresenter",
            error,
        )
    }
}
