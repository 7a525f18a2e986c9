/*
 * Builds a CallLogItemRequest from a CallLogItem and a JournalFilter array, passing both, in that
 * order, to its constructor.
 */
package com.torrovo.circuit.common.event

import net.mirivio.protobuf.call_log.CallLogItem
import net.mirivio.protobuf.conversation.ConversationArea.JournalFilter
import unnamed.CallLogItemRequest

object CallLogItemRequestFactory : (CallLogItem, Array<JournalFilter>) -> CallLogItemRequest by ::CallLogItemRequest
