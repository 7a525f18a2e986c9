/*
 * Wraps a call log item as UI result data under a typed property.
 */
package unnamed

import net.mirivio.protobuf.call_log.CallLogItem

class CallLogItemHolder(
    callLogItem: CallLogItem
) : UiResult.Data<CallLogItem>(callLogItem) {

    val callLogItem: CallLogItem = data
}
