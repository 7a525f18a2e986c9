/*
 * Wraps the space item returned for an updated reply.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import net.mirivio.protobuf.space.Spaces

@Keep
class UpdateReplyResult(
    val reply: Spaces.SpaceItem
)
