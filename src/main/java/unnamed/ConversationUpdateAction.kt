/*
 * Handles one conversation update for the selector. The conversation is added or replaced in the
 * repository when it passes the current filter and is visible, and is removed by id otherwise. An
 * event is then posted on the event bus when a user is present, the conversation is neither
 * archived nor muted, and its top-level item was created by someone else.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation

class ConversationUpdateAction(private val handler: SelectorManager) :
    Callback<Conversation> {
    override fun call(conversation: Conversation) {
        val shouldBeHandled = (shouldBeHandledWithFilter(conversation, handler.filter)
                && with(handler) { conversation.isVisibleConversation() })
        AppLogger.debug(
            TAG,
            "handleConversationUpdate shouldBeHandled = " + shouldBeHandled
        )
        if (shouldBeHandled) {
            val item = handler.itemCreator.createItem(
                conversation, handler.avatarManager.getAvatar(
                    conversation
                )
            )
            handler.repository.addOrReplace(item)
        } else {
            handler.repository.removeById(conversation.convId)
        }
        val user = handler.myUserProfileRepository.currentUser

        // Notify when the top-level item was not created by the current user.
        if (user != null && !isArchivedOrMuted(conversation)) {
            val userId = user.userId
            val lastItem = conversation.topLevelItem
            // A null topLevelItem compares null against userId, so it counts as created by someone
            // else unless userId is null.
            if (userId != lastItem?.creatorId) {
                handler.eventBus.post(ViewHolderBase())
            }
        }
    }

    companion object {
        private const val TAG: String = "SelectorManager"
    }
}
