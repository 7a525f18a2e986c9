/*
 * Maps a ConversationItem to a new ConversationItemRow, one row object per call, with no shared
 * state.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.ConversationItem
import unnamed.ConversationItemRow

object ConversationItemRowFactory :Function1<ConversationItem, ConversationItemRow> {
    override operator fun invoke( item: ConversationItem):ConversationItemRow =
        ConversationItemRow( item )
}
