/*
 * Pairs a nullable call log item with optional journal filters as a two-value UI result, renaming
 * both slots.
 */
package unnamed

import net.mirivio.protobuf.call_log.CallLogItem
import net.mirivio.protobuf.conversation.ConversationArea.JournalFilter

class CallLogItemRequest(item: CallLogItem?, filters: Array<JournalFilter>?) : UiResult.Pair2<CallLogItem?, Array<JournalFilter>?>(item, filters) {
    val callLogItem = data1
    val filters = data2
}
