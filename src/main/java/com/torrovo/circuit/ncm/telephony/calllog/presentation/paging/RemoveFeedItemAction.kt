package com.torrovo.circuit.ncm.telephony.calllog.presentation.paging

import net.mirivio.protobuf.call_log.CallLogItem

/**
 * Removes a call log item from the cached list
 *
 * @param deletedItem - call log item to be removed
 */
class RemoveFeedItemAction(private val deletedItem: CallLogItem): (MutableList<CallLogItem>) -> Unit {
    override fun invoke(items: MutableList<CallLogItem>) {
        // Removes every entry with this itemId; an absent id leaves the list unchanged.
        items.removeAll { it.itemId == deletedItem.itemId }
    }
}
