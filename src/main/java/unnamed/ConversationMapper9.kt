package unnamed

import com.torrovo.circuit.ncm.feed.presenter.FeedPresenter
import net.mirivio.protobuf.conversation.ConversationItem
import rx.functions.Func1

/**
 * Maps each conversation to a feed item for this search query, reading currentUserId at each call.
 */
class ConversationMapper(private val feedPresenter: FeedPresenter, private val query: String) : Func1<ConversationItem?, FeedItem> {

    override fun call(conversation: ConversationItem?): FeedItem {
        // An item the server no longer has ends the chain with an error, which the caller logs.
        return ConversationUtils.createFeedListItem(requireNotNull(conversation), query, false, false,
                feedPresenter.getLocalUserId())
    }

}
