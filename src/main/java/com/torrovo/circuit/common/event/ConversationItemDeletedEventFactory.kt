/*
 * Builds a ConversationItemDeletedEvent around the given item on every call.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.ConversationItem
import unnamed.ConversationItemDeletedEvent

/**
 * Internal visibility limits callers to the same module.
 */
internal object ConversationItemDeletedEventFactory : Function1<ConversationItem, ConversationItemDeletedEvent> {
    override operator fun invoke(item: ConversationItem): ConversationItemDeletedEvent {
        return ConversationItemDeletedEvent(item)
    }
}
