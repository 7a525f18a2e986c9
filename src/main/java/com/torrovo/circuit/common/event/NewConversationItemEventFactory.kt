/*
 * Each call wraps the given ConversationItem in a new NewConversationItemEvent, usable as a plain
 * function value.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.ConversationItem
import unnamed.NewConversationItemEvent

object NewConversationItemEventFactory :Function1<ConversationItem, NewConversationItemEvent> {
    override operator fun invoke( item: ConversationItem):NewConversationItemEvent =
        NewConversationItemEvent( item )
}
