/*
 * Rx mapping step that copies the conversation's favorited flag into each selector item's expanded
 * flag, returning the same item changed in place.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation
import rx.functions.Func1

class ConversationFavoriteMapper(private val conversation: Conversation) :
    Func1<SelectorItem, SelectorItem> {
    override fun call(item: SelectorItem): SelectorItem {
        item.expanded = conversation.favorited
        return item
    }
}
