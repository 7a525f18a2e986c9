package unnamed

import rx.functions.Action1

/**
 * Receives a page of a thread's comments between two loaded replies, with the position the feed
 * inserts them at, and hands both to the feed's observers of older items.
 */
class IntermediateCommentsSubscriber(
    private val feedViewModel: FeedViewModel,
    private val threadId: String
) : Action1<Pair<List<FeedCommentItem>, Int>> {

    override fun call(page: Pair<List<FeedCommentItem>, Int>) {
        feedViewModel.olderFeedItems.setValue(ItemChoiceList(threadId, page.first, page.second))
    }
}
