/*
 * Wraps a TypingEvent, the type nested in ConversationEvent, in a new TypingEventWrapper on each
 * call.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.ConversationEvent.TypingEvent
import unnamed.TypingEventWrapper

object TypingEventWrapperFactory :Function1<TypingEvent, TypingEventWrapper> {
    override operator fun invoke( event: TypingEvent):TypingEventWrapper =
        TypingEventWrapper( event )
}
