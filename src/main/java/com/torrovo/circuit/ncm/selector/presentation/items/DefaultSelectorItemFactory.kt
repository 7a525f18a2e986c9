/*
 * Picks which creator builds the selector item for a conversation and forwards the conversation
 * and avatar to it. The first matching case wins: an ongoing call the local user is part of, then
 * telephony, then temporary, and finally ordinary messages.
 */
package com.torrovo.circuit.ncm.selector.presentation.items

import com.torrovo.circuit.Avatar
import com.torrovo.circuit.ncm.selector.presentation.items.creators.MessageItemFactory
import net.mirivio.protobuf.conversation.Conversation
import unnamed.ConversationItemMapper
import unnamed.SelectorItemFactory
import unnamed.ConversationPresenterFactory
import unnamed.ConversationViewDataMapper
import unnamed.SelectorItem
import unnamed.UserSession
import unnamed.containsParticipant

class DefaultSelectorItemFactory(
    private val callItemCreator: ConversationItemMapper,
    private val messageItemCreator: MessageItemFactory,
    private val telephonyItemCreator: ConversationPresenterFactory,
    private val temporaryItemCreator: ConversationViewDataMapper,
    private val userProfileRepository: UserSession
) : SelectorItemFactory {

    /**
     * The user id is read once, on first use, and kept afterwards. requireNotNull throws at that
     * first access if the session has no id yet.
     */
    private val localUserId: String by lazy {
        requireNotNull(userProfileRepository.userId)
    }

    override fun createItem(
        conversation: Conversation,
        avatar: Avatar
    ): SelectorItem {
        return when {
            // Ongoing calls the local user takes part in
            conversation.call != null && containsParticipant(conversation, localUserId) -> {
                if (conversation.isTelephony) {
                    // For telephony calls, the caller's avatar is replaced by Avatar.Telephony.
                    callItemCreator.createItem(conversation, Avatar.Telephony)
                } else {
                    callItemCreator.createItem(conversation, avatar)
                }
            }
            // A conversation that is both telephony and temporary matches here first, so it never
            // reaches temporaryItemCreator.
            conversation.isTelephony -> {
                telephonyItemCreator.createItem(conversation, avatar)
            }
            conversation.isTemporary -> {
                temporaryItemCreator.createItem(conversation, avatar)
            }
            else -> {
                messageItemCreator.createItem(conversation, avatar)
            }
        }
    }
}
