/*
 * Combines a FlaggedItem and a ConversationItem into a new FlaggedConversationItemPair.
 */
package com.torrovo.circuit.common.event

import com.torrovo.circuit.common.data.FlaggedItem
import net.mirivio.protobuf.conversation.ConversationItem
import unnamed.FlaggedConversationItemPair

object FlaggedConversationItemPairFactory :Function2<FlaggedItem, ConversationItem, FlaggedConversationItemPair> {
    /**
     * Arguments reach the pair's constructor in the same order, with the flagged item first and
     * the conversation item second.
     */
    override operator fun invoke( flaggedItem: FlaggedItem, conversationItem: ConversationItem): FlaggedConversationItemPair =
        FlaggedConversationItemPair( flaggedItem, conversationItem )
}
