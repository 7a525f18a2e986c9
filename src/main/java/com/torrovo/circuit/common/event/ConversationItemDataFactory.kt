/*
 * Each call wraps the given ConversationItem in a new ConversationItemData, and no state is kept
 * between calls.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.ConversationItem
import unnamed.ConversationItemData

object ConversationItemDataFactory :Function1<ConversationItem, ConversationItemData> {
    override operator fun invoke( item: ConversationItem):ConversationItemData =
        ConversationItemData( item )
}
