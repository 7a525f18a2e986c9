package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import net.mirivio.protobuf.space.SpaceArea.Result.GetLikesResult.Participant

/**
 * GetLikesResult
 *
 * This object packages post like participant data.
 *
 * @param participants List of participants who liked the post.
 * @param searchPointer String buffer that the caller can provide to continue the search.
 * @param numberOfLikes Total number of likes.
 * @param hasMore Boolean. Value is `true` if more like information can be retrieved.
 *
 */
@Keep
class GetLikesResult (
    val participants: List<Participant>,
    val searchPointer: String?,
    val numberOfLikes: Int,
    val hasMore: Boolean
)
