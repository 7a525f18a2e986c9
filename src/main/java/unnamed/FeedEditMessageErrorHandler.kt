/*
 * Handles an Rx error for a conversation item by logging the throwable and clearing
 * conversationUserData to null.
 */
package unnamed

import rx.functions.Action1

class FeedEditMessageErrorHandler<T>(private val viewModel: ConversationItemViewModel) : Action1<Throwable> {

    override fun call(e: Throwable) {
        AppLogger.errorWithThrowable(
            "FeedEditMessageViewModel", e
        )
        viewModel.conversationUserData.setValue(null)
    }
}
