package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import net.mirivio.protobuf.space.Spaces.SpaceItem

/**
 * Unlike the other results, hasMore has no default and must always be passed.
 */
@Keep
class GetTopicsResult(
    val items: List<SpaceItem>,
    /**
     * Indicating that there are more items available
     * @type boolean
     */
    val hasMore: Boolean
)
