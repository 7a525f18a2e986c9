/*
 * Marks a conversation as temporary in place and returns that same object, while null passes
 * through.
 */
package com.torrovo.circuit.sdk.services.v2

import net.mirivio.protobuf.conversation.Conversation

internal object TemporaryConversationMapper: (Conversation?) -> Conversation? {
    override fun invoke(oneToOne: Conversation?): Conversation? {
        oneToOne?.isTemporary = true
        return oneToOne
    }
}
