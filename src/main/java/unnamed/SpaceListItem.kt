package unnamed

import com.torrovo.circuit.Avatar

/**
 * Equality covers every field. Changing isFavorite or hasDraft therefore changes equals and
 * hashCode.
 */
data class SpaceListItem(
    val spaceId: String,
    val name: String,
    val avatar: Avatar,
    val lastContentUpdateTime: Long,
    val creatorName: String,
    val isSentByMe: Boolean,
    val hasUnreadItems: Boolean,
    val isDisabledForUser: Boolean,
    val isSpaceJoinRequested: Boolean,
    val isOpenSpace: Boolean,
    val isClosedSpace: Boolean,
    val isUserJoinedSpace: Boolean,
    var isFavorite:Boolean,
    var hasDraft: Boolean,
    /** Whether the item is highlighted as the selected one; search results start unselected. */
    var isSelected: Boolean = false
)
