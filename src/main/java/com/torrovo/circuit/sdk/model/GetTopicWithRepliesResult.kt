/*
 * Bundles a topic with its replies, extra replies and best answers; each field defaults to empty
 * or false.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import net.mirivio.protobuf.space.Spaces.SpaceItem

@Keep
class GetTopicWithRepliesResult(
    val topic: SpaceItem? = null,
    val replies: List<SpaceItem> = emptyList(),
    val additionalReplies:List<SpaceItem> = emptyList(),
    val hasMoreReplies: Boolean = false,
    val bestAnswers: List<SpaceItem> = emptyList()
)
