/*
 * Maps a conversation to a selector item built with its avatar. When the current user's id differs
 * from the top-level item's creatorId, it first posts a NoOpSubscriber on the event bus.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation
import rx.functions.Func1

class NewConversationItemMapper(private val owner: SelectorManager) : Func1<Conversation, SelectorItem> {

    override fun call(conversation: Conversation): SelectorItem {
        val currentUser = owner.myUserProfileRepository.currentUser
        val topLevelItem = conversation.topLevelItem
        if (currentUser?.userId != topLevelItem.creatorId) {
            owner.eventBus.post(NoOpSubscriber())
        }
        return owner.itemCreator
                .createItem(conversation, owner.avatarManager.getAvatar(conversation))
    }

}
