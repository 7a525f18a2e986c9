/*
 * Wraps the given ConversationItem in a new DraftSavedEvent on each call.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.ConversationItem
import unnamed.DraftSavedEvent

object DraftSavedEventFactory :Function1<ConversationItem, DraftSavedEvent> {
    override operator fun invoke( item: ConversationItem):DraftSavedEvent =
        DraftSavedEvent( item )
}
