/*
 * Call log query parameters; all three are private, nullable and default to null, so any may be
 * omitted.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

import net.mirivio.protobuf.conversation.ConversationArea.JournalFilter

@Keep
class CallLogQueryData(private val journalFilter: JournalFilter? = null,
                       private val numberOfResults: Int? = null,
                       private val pagePointer: Long? = null)
