/*
 * An Rx action that casts each emitted value to ConversationItem, has the presenter populate it,
 * and posts the item's id to the view model's errorMessages.
 */
package unnamed

import net.mirivio.protobuf.conversation.ConversationItem
import rx.functions.Action1

internal class ConversationItemConsumer<T>(
    private val presenter: FeedItem,
    private val viewModel: FeedViewModel,
    private val items: List<*>
) : Action1<T> {

    override fun call(t: T) {
        val item = t as ConversationItem
        presenter.populate(item)
        viewModel.errorMessages.postValue(item.itemId)
    }
}
