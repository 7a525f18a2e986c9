/*
 * Wraps the space item returned for an updated question.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import net.mirivio.protobuf.space.Spaces

@Keep
class UpdateQuestionResult(
    val question: Spaces.SpaceItem
)
