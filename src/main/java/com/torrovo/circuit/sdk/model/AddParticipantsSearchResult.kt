/*
 * Holds one page of participant search matches, with hasMore flagging further results.
 */
package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep

import net.mirivio.protobuf.space.SpaceArea.Result.AddParticipantsSearchResult.Participant

@Keep
data class AddParticipantsSearchResult(
        val participants: List<Participant>,
        val hasMore: Boolean)
