/*
 * Immutable value holding one flagged item's ids, flag text, timestamp, creator and display types.
 * replyId is the only field that may be null.
 */
package unnamed

import com.torrovo.circuit.common.IconType
import com.torrovo.circuit.details.model.SpaceSubType
import net.mirivio.protobuf.user.User

data class FlaggedItem(
    val itemId: String,
    val flagTitle: CharSequence,
    val flagDescription: CharSequence,
    val timestamp: String,
    val creator: User,
    val spaceSubType: SpaceSubType,
    val iconType: IconType,
    val spaceId: String,
    val topicId: String,
    val replyId: String?
)
