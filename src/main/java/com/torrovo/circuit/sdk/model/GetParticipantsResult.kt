package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import net.mirivio.protobuf.space.SpaceArea.Result.GetParticipantsResult.Participant

/**
 * GetParticipantsResult
 *
 * Wrapper object used to return participant data.
 *
 * @property participants [List] of [Participant] instances used to present participant user data.
 * @property hasMore [Boolean]. Value is `true` if more participants can be retrieved.
 *
 */
@Keep
data class GetParticipantsResult(
    val participants: List<Participant>,
    val hasMore: Boolean
)
