/*
 * Maps each conversation to a selector item, using the owner's current item creator and that
 * conversation's avatar.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation
import rx.functions.Func1

class ConversationSelectorItemMapper(private val owner: SelectorManager) : Func1<Conversation, SelectorItem> {
    override fun call(c: Conversation): SelectorItem = owner.itemCreator.createItem(c, owner.avatarManager.getAvatar(c))
}
