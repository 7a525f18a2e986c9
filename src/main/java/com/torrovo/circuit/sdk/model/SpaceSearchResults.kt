/*
 * Holds one page of matched spaces plus a flag telling whether more remain.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import net.mirivio.protobuf.space.Spaces

@Keep
data class SpaceSearchResults(
	val spaces: List<Spaces.Space>,
	val hasMore: Boolean
)
