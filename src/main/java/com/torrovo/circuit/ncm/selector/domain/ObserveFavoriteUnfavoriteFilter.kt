package com.torrovo.circuit.ncm.selector.domain

import net.mirivio.protobuf.conversation.Conversation

import unnamed.SelectorItem

/**
 * Matches the [SelectorItem] that belongs to the given [Conversation].
 */
class ObserveFavoriteUnfavoriteFilter(private val conversation: Conversation) : (SelectorItem) -> Boolean {
    /**
     * Any SelectorItem kind matches, as long as its convId equals the conversation's.
     */
    override fun invoke(it: SelectorItem): Boolean = it.convId == conversation.convId
}
