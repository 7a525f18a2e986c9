package unnamed

import com.torrovo.circuit.common.IconType
import com.torrovo.circuit.details.model.SpaceSubType
import net.mirivio.protobuf.user.User

/**
 * One row of the spaces' flagged messages (FlaggedMessagesRepository builds it from the server's
 * flagged item): the item's text, its topic and space, when its content last changed, who wrote
 * it, and where it lives (a reply names its topic in [topicId] and itself in [parentTopicId]).
 */
data class FlaggedMessage(
    val itemId: String,
    val preview: CharSequence?,
    val spaceTitle: CharSequence?,
    val lastContentCreationTime: String?,
    val creator: User?,
    val itemType: SpaceSubType?,
    val iconType: IconType,
    val spaceId: String,
    val topicId: String,
    val parentTopicId: String?,
)
