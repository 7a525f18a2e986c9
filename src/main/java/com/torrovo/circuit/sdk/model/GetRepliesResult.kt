package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import net.mirivio.protobuf.space.Spaces.SpaceItem

/**
 * GetRepliesResult
 *
 * Wrapper class for replies results.
 *
 * @property items List of [SpaceItem] objects.
 * @property hasMore Boolean. Value is `true` if more replies may be retrieved.
 *
 */
@Keep
class GetRepliesResult(
    val items: List<SpaceItem>,
    val hasMore: Boolean
)
