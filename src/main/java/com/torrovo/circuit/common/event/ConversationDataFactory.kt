/*
 * Wraps a ConversationItem in a new ConversationData, usable wherever an (item) ->
 * ConversationData function is expected.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.ConversationItem
import unnamed.ConversationData

object ConversationDataFactory :Function1<ConversationItem, ConversationData> {
    override operator fun invoke( item: ConversationItem):ConversationData =
        ConversationData( item )
}
