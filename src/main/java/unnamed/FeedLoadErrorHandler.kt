/*
 * On a feed load error, logs its message and posts an empty item group with -1.
 */
package unnamed

import java.util.Collections

class FeedLoadErrorHandler(val viewModel: FeedViewModel) : rx.functions.Action1<Throwable?> {
    override fun call(error: Throwable?) {
        AppLogger.verbose("FeedViewModel", error!!.message)
        viewModel.feedItems.postValue(ConversationItemsGroup(Collections.emptyList(), -1))
    }
}
