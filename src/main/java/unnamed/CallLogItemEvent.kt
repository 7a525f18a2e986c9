/*
 * UiResult.Data event carrying a nullable CallLogItem, re-exposed through the item property.
 */
package unnamed

import net.mirivio.protobuf.call_log.CallLogItem

class CallLogItemEvent(item: CallLogItem?) : UiResult.Data<CallLogItem?>(item) {
    val item: CallLogItem? = data
}
