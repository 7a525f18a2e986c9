package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import net.mirivio.protobuf.call_log.CallLogItem

/**
 * GetCallHistoryResult
 *
 * This object packages the results of a call history request.
 *
 * @property items [List] of [CallLogItem] objects containing properties for call history records.
 * @property hasMore [Boolean]. Value is `true` if additional call items can be requested.
 * @property pagePointer Pointer that can be used to request the next set of call history items.
 *
 */
@Keep
class GetCallHistoryResult(
    val items: List<CallLogItem>,
    val hasMore: Boolean,
    val pagePointer: Long
)
