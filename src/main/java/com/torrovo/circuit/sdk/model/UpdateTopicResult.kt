/*
 * Wraps the space item returned for an updated topic.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import net.mirivio.protobuf.space.Spaces

@Keep
class UpdateTopicResult(
    val topic: Spaces.SpaceItem
)
