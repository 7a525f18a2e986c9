package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.ConversationItem
import unnamed.ConversationItemData2

/**
 * Passes the item straight to the constructor; no fields are read or changed.
 */
object ConversationItemData2Factory :Function1<ConversationItem, ConversationItemData2> {
    override operator fun invoke( item: ConversationItem):ConversationItemData2 =
        ConversationItemData2( item )
}
