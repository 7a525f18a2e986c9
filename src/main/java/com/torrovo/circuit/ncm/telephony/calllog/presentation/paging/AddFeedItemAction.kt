package com.torrovo.circuit.ncm.telephony.calllog.presentation.paging

import net.mirivio.protobuf.call_log.CallLogItem
import unnamed.AppLogger
/**
 * Handles the case when a new call log item should be added.
 * When the current call log item already exists in the list then
 * no duplicate is added
 *
 * @param newItem - call log item to be added
 */
class AddFeedItemAction(private val newItem: CallLogItem): (MutableList<CallLogItem>) -> Unit {
    override fun invoke(items: MutableList<CallLogItem>) {
        // Matching by itemId keeps a repeated add event from duplicating the entry. New items go
        // to the head of the list.
        if (items.find { it.itemId == newItem.itemId } == null) {
            items.add(0, newItem)
        }else {
            AppLogger.debug(CallLogRepository.TAG, "addFeedItem: item ${newItem.itemId} is already in repository")
        }
    }
}
