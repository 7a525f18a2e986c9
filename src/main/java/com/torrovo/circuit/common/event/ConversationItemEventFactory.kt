/*
 * Each call wraps the given ConversationItem in a new ConversationItemEvent.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.ConversationItem
import unnamed.ConversationItemEvent

/**
 * Internal, so only code inside this module can see it.
 */
internal object ConversationItemEventFactory :Function1<ConversationItem, ConversationItemEvent> {
    override operator fun invoke( item: ConversationItem):ConversationItemEvent =
        ConversationItemEvent( item )
}
