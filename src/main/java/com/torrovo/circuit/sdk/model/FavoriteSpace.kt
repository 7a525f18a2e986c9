/*
 * Pairs a space with an integer position among favorites.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import net.mirivio.protobuf.space.Spaces

@Keep
data class FavoriteSpace(
    val space: Spaces.Space,
    val position: Int
)
