package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import net.mirivio.protobuf.space.Spaces

/**
 * The result of creating a space item
 */
@Keep
data class CreateTopicResult(
    val item: Spaces.SpaceItem
)
