/*
 * Wraps a conversation's dial-in bridge numbers in one value; @Keep keeps shrinking from removing
 * or renaming it.
 */
package com.torrovo.circuit.ncm.call.dialindialogs

import androidx.annotation.Keep
import net.mirivio.protobuf.conversation.ConversationArea.Result.GetJoinDetailsResult

@Keep
data class DialInConversationNumbers(
    val dialInNumbers: List<GetJoinDetailsResult.BridgeNumber>
)
