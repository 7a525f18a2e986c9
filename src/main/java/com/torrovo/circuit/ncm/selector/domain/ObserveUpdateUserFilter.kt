package com.torrovo.circuit.ncm.selector.domain

import net.mirivio.protobuf.user.User

import unnamed.SelectorItem
import unnamed.DirectMessageSelectorItem

/**
 * Only DirectMessageSelectorItem entries can match; every other item type yields false.
 */
class ObserveUpdateUserFilter(private val user: User) : (SelectorItem) -> Boolean {
    override fun invoke(item: SelectorItem): Boolean {
        if (item is DirectMessageSelectorItem)
            if (item.userId == user.userId)
                return true
        return false
    }
}
