/*
 * Builds initials of up to two uppercase letters from pairs of names, and decides whether users,
 * spaces and group conversations show only a default avatar. Users and conversations count as
 * default when either URL is null, when both are empty, or when either contains a default-avatar
 * path match. Spaces count as default when both picture ids are null or empty.
 */
package unnamed

import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.space.Spaces
import net.mirivio.protobuf.user.User

internal val defaultAvatarRegex = Regex("content/images/icon-general-(default|sessionguest)-avatar.*")
private val defaultGroupAvatarRegex = Regex("content/images/icon-general-default-group-avatar.*")

/**
 * A blank given name falls back to the display name, so a given name of "  ", display name "Bob"
 * and surname "lee" give "BL".
 */
fun MsExchangeContact.getInitials() =
    buildInitials(givenName?.takeIf { it.isNotBlank() } ?: displayName, surname)

/**
 * Takes the first character of each non-empty value and uppercases it: ("ann", "lee") gives "AL",
 * (null, "lee") gives "L", and two null or empty values give "".
 */
fun buildInitials(value1: String?, value2: String?) = when {
    value1.isNullOrEmpty() -> value2?.firstOrNull()?.uppercaseChar()?.toString().orEmpty()
    value2.isNullOrEmpty() -> value1.firstOrNull()?.uppercaseChar()?.toString().orEmpty()
    else -> "${value1.first().uppercaseChar()}${value2.first().uppercaseChar()}"
}

fun User.getInitials(): String = buildInitials(firstName, lastName)

fun net.mirivio.protobuf.call.RtcParticipant.getInitials(): String = buildInitials(firstName, lastName)

fun isDefaultAvatar(avatar: String?, avatarLarge: String?): Boolean =
    avatar?.let {
        avatarLarge?.let {
            (avatar.isEmpty() && avatarLarge.isEmpty()) || avatar.contains(defaultAvatarRegex) || avatarLarge.contains(defaultAvatarRegex)
        }
    } ?: true

/**
 * No custom avatar (none set).
 */
fun Spaces.Space.hasDefaultSpaceAvatarOnly(): Boolean = smallPictureId.isNullOrEmpty() && largePictureId.isNullOrEmpty()

/**
 * True when an avatar is missing, both are empty, or either matches a default avatar.
 */
fun User.hasDefaultUserAvatarOnly() = isDefaultAvatar(avatar, avatarLarge)

/**
 * True when an avatar is missing, both are empty, or either matches the default group avatar.
 */
fun Conversation.hasDefaultGroupAvatarOnly(): Boolean = avatar?.let { groupAvatar ->
    groupAvatar.avatar?.let { avatarSmall ->
        groupAvatar.avatarLarge?.let { avatarLarge ->
            (avatarSmall.isEmpty() && avatarLarge.isEmpty()) || avatarSmall.contains(defaultGroupAvatarRegex) ||
                    avatarLarge.contains(defaultGroupAvatarRegex)
        }
    }
} ?: true
