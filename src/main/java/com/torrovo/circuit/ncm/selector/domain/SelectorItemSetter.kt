package com.torrovo.circuit.ncm.selector.domain

import unnamed.ParticipantRepository
import unnamed.SelectorItem

/**
 * Sets the given [SelectorItem] on the [ParticipantRepository]
 */
class SelectorItemSetter(private val receiver: ParticipantRepository) : (SelectorItem) -> Unit {
    /**
     * Forwards each item unchanged to the repository, one call per item.
     */
    override fun invoke(item: SelectorItem)
        = receiver.addOrReplace(item)
}
