package com.torrovo.circuit.ncm.telephony.calllog.presentation.paging

import net.mirivio.protobuf.call_log.CallLogItem
import unnamed.AppLogger
/**
 * Updates a new call log item with a new values when the item
 * is already in the cached list
 *
 * @param updatedItem - call log item to be updated
 */
class UpdateFeedItemAction(private val updatedItem: CallLogItem): (MutableList<CallLogItem>) -> Unit {
    override fun invoke(items: MutableList<CallLogItem>) {
        val foundIndex = items.indexOfFirst { it.itemId == updatedItem.itemId }
        if (foundIndex != -1) {
            // Replaces in place so the item keeps its position. Only the first entry with this
            // itemId is replaced.
            items[foundIndex] = updatedItem
        } else {
            AppLogger.debug(CallLogRepository.TAG, "updateFeedItem: repository doesn't have item ${updatedItem.itemId}")
        }
    }
}
