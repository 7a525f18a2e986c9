package unnamed

import com.torrovo.circuit.common.IconType
import com.torrovo.circuit.details.model.SpaceSubType
import com.torrovo.circuit.details.model.SpaceUserRoleType
import net.mirivio.protobuf.user.User

/** Data of a topic shown in a space's topic list. */
data class SpaceTopicListItem constructor(
    val spaceId : String,
    val topicId : String,
    val topicName : String,
    val content : String,

    val isFlagged : Boolean,
    val isLiked : Boolean,
    val isPinned : Boolean,

    val numberOfLikes : Int,
    val numberOfReplies : Int,

    val lastUpdateCreator : String,
    val lastReactionTime : Long,
    val isSentByMe : Boolean,
    val isUserContentModerator : Boolean,
    val userRole : SpaceUserRoleType,

    val creator : User?,

    var hasNewContent : Boolean,
    var subType: SpaceSubType,
    var iconType: IconType
)
