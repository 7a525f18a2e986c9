/*
 * Holds one page of spaces plus a pointer and flag for fetching more.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import net.mirivio.protobuf.space.Spaces.Space

@Keep
data class GetSpacesResult(
    val spaces: List<Space>,
    val searchPointer: String? = null,
    val hasMore: Boolean = false
)
