/*
 * Carries the single space object a join call returns.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import net.mirivio.protobuf.space.Spaces.Space

@Keep
class JoinSpaceResult(
    val space: Space
)
