/*
 * Groups call log items under a single timestamp value.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

import net.mirivio.protobuf.call_log.CallLogItem

@Keep
class CallLogFeedGroup constructor(val items: List<CallLogItem>, val timestamp: Long)
