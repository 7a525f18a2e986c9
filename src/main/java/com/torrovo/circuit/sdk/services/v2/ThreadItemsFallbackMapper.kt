/*
 * Returns the given item array, or an empty array when it is null, so callers never get null.
 */
package com.torrovo.circuit.sdk.services.v2

import net.mirivio.protobuf.conversation.ConversationItem

internal object ThreadItemsFallbackMapper: (Array<ConversationItem>?) -> Array<ConversationItem> {
    override fun invoke(items: Array<ConversationItem>?): Array<ConversationItem> {
        return items ?: emptyArray()
    }
}
