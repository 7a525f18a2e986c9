package com.torrovo.circuit.sdk.model

import androidx.annotation.Keep
import net.mirivio.protobuf.space.SpaceArea.Result.GetPollOptionVotersResult.Participant

/**
 * GetPollOptionVotersResult
 *
 * This object packages the poll option voters results.
 *
 * @property participants List of [Participant] objects containing voter data for the
 *  queried poll voting option.
 * @property searchPointer String buffer that the caller can provide to continue retrieving
 *  voters who selected the specified voting option.
 * @property hasMore Boolean. Value is `true` if the search pointer can be used to retrieve
 *  more voters.
 *
 */
@Keep
class GetPollOptionVotersResult(
    val participants: List<Participant>,
    val searchPointer: String?,
    val hasMore: Boolean
)
