package com.torrovo.circuit.common.event

import net.mirivio.protobuf.conversation.ConversationItem
import unnamed.ConversationItemData3

/**
 * Block body, but it does the same as the expression-bodied sibling factories.
 */
internal object ConversationItemData3Factory : Function1<ConversationItem, ConversationItemData3> {
    override operator fun invoke(item: ConversationItem): ConversationItemData3 {
        return ConversationItemData3(item)
    }
}
