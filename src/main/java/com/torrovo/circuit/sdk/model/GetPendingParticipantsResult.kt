package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import net.mirivio.protobuf.space.SpaceArea.Result.GetPendingParticipantsResult.Participant

/**
 * GetPendingParticipantsResult
 *
 * This object presents the pending participants results.
 *
 * @property participants [List] of [Participant] objects of invited participants who have not
 *  yet responded to their invitation to join the space.
 * @property numberOfPendingParticipants The number of space participants with pending
 *  invitations.
 * @property searchPointer [String] pointer for pagination control.
 * @property hasMore [Boolean]. If `true`, more pending participants can be requested.
 *
 */
@Keep
class GetPendingParticipantsResult(
    val participants: List<Participant>,
    val numberOfPendingParticipants: Int,
    val searchPointer: String?,
    val hasMore: Boolean
)
