package unnamed

import com.torrovo.circuit.Avatar
import com.torrovo.circuit.details.model.SpaceAccessType
import com.torrovo.circuit.details.model.SpaceUserRoleType

/**
 * spaceId is a plain constructor parameter, not a stored property. isMuted and isSelected are the
 * only mutable fields.
 */
class SpaceInfo(
    spaceId: String,
    val spaceName: String,
    val ownerName: String,
    val userRoleType: SpaceUserRoleType,
    /**
     * An avatar for this item.
     */
        val avatar : Avatar,
        val memberCount : Int,
    val unreadMessageCount: Int,
    val mentionCount : Int,
    val IsArchived : Boolean,
    val accessType : SpaceAccessType,
    val creationDate: String,
    val description : String,
    val isFavorite : Boolean,
    val tags: Set<String>,
    var isMuted: Boolean,
    val isPinned: Boolean,
    var isSelected: Boolean,
    val showNotPostedWarning: Boolean,
    /** Whether members may add participants and the user is one of the space's own tenant. */
    val isHidden: Boolean
)
