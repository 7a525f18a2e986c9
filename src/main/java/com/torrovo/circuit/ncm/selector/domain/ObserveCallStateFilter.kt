package com.torrovo.circuit.ncm.selector.domain

import net.mirivio.protobuf.call.Call

import unnamed.SelectorItem

/**
 * Matches the [SelectorItem] that belongs to the conversation of the given [Call].
 */
class ObserveCallStateFilter(private val call: Call) : (SelectorItem) -> Boolean {
    /**
     * Compares conversation ids only; the item's type is never checked.
     */
    override fun invoke(it: SelectorItem): Boolean = it.convId == call.convId
}
