/*
 * One poll's options and rules; only the voted option IDs and the vote-enabled flag are mutable.
 */
package unnamed

data class PollData(
    val itemId: String,
    val options: List<PollOption>,
    val hasMultiChoice: Boolean,
    val isClosed: Boolean,
    val endTime: Long,
    val hideOpenVoteResults: Boolean,
    val hideVoterIdentity: Boolean,
    var votedPollOptionIDs: List<String>,
    var isVoteEnabled: Boolean = false,
)
