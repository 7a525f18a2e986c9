package unnamed

import net.mirivio.protobuf.conversation.ConversationItem

internal class ConversationItemConsumer<T>(
    private val presenter: FeedItem,
    private val viewModel: FeedViewModel,
    private val items: List<*>
) : d06<T> {

    /**
     * Populates the presenter before posting the item id. A non-ConversationItem value fails the
     * cast.
     */
    override fun call(t: T) {
        val item = t as ConversationItem
        presenter.populate(item)
        viewModel.errorMessages.postValue(item.itemId)
    }
}
