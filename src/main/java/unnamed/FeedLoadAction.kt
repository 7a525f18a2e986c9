/*
 * Rx callback that takes a loaded conversation and user and stores them on FeedViewModel. It then
 * starts loading feed items for the view model's conversation id. Loaded items go to
 * ReadStateUpdater and errors go to FeedLoadErrorHandler. The subscription is kept in the view
 * model's disposables.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.user.User

class FeedLoadAction<T>(private val feedViewModel: FeedViewModel,
                        private val query: String?) : rx.functions.Action1<T> {
    override fun call(t: T) {
        // The unchecked cast throws ClassCastException when the value is not a Pair.
        @Suppress("UNCHECKED_CAST")
        val pair = t as Pair<Conversation, User>

        feedViewModel.conversationAndUser.postValue(pair)
        feedViewModel.conversation = pair.first

        feedViewModel.feedRepository.setConversation(feedViewModel.conversation)

        val filter = query
        val conversationId = feedViewModel.convId

        // The pair is posted and stored even when the id is missing; only the item load is
        // skipped.
        if (conversationId.isNullOrEmpty()) {
            AppLogger.logWarning("FeedViewModel", "The Conversation Id must be not null or empty")
            return
        }

        // Items are fetched on the io scheduler and delivered on the main thread, and the
        // resulting subscription is registered in disposables through addToCompositeSubscription.
        val feedLoadSubscription = feedViewModel.feedRepository.getFeedItems(
                conversationId,
                filter,
                feedViewModel.getConversationTopic(),
                feedViewModel.isSecureConversation())
                .subscribeOn(feedViewModel.schedulers.io())
                .observeOn(feedViewModel.schedulers.mainThread())
                .subscribe(ReadStateUpdater(feedViewModel),
                        FeedLoadErrorHandler(feedViewModel))

        addToCompositeSubscription(feedLoadSubscription, feedViewModel.disposables)
    }
}
