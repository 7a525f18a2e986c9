/*
 * Models each way an avatar can be shown as one sealed, serializable set of cases. Network cases
 * carry a URL and a drawable resource to fall back on, default cases carry text or colour
 * placeholders, and singletons cover no avatar, telephony and empty. Callers branch on the sealed
 * type, so a new case must be handled by every exhaustive when.
 */
package com.torrovo.circuit

import java.io.Serializable
import unnamed.AvatarDefaults
import unnamed.DrawableIds
import unnamed.StringResourceIds3

/**
 * Holds the avatar information and the way to load an avatar.
 */
sealed interface Avatar : Serializable {

    object NotDefined: Avatar

    /**
     * Subclasses override fallbackResId, so reads return the overriding value even where the
     * constructor argument is left at its default.
     */
    abstract class NetworkAvatar(
        open val fallbackResId: Int = AvatarDefaults.defaultAvatarRes
    ): Avatar

    /**
     * Unlike the other network cases, this one defaults fallbackResId to -1 rather than to a
     * drawable, and it may carry a text placeholder.
     */
    data class Direct(
        val url: String, // direct avatar url
        val placeholder: DefaultDirect?,
        override val fallbackResId: Int = -1
    ): NetworkAvatar(fallbackResId)

    data class Group(
        val url: String,
        override val fallbackResId: Int = R.drawable.ic_general_default_group_avatar_large_grey_round
    ): NetworkAvatar()

    data class Large(
        val url: String,
        override val fallbackResId: Int = R.drawable.icon_general_large_conference_round
    ): NetworkAvatar()

    data class Space(
        val url: String,
        override val fallbackResId: Int = R.drawable.icon_vector_spaces_avatar_grey
    ): NetworkAvatar()

    data class Open(
        val url: String,
        override val fallbackResId: Int = R.drawable.icon_general_openconvo_avatar_grey_round
    ): NetworkAvatar(fallbackResId)

    object Telephony: Avatar

    object Empty: Avatar

    data class Error(
        val textSize: Float,
        val textId: Int = StringResourceIds3.res_Unknown
    ): Avatar

    data class DefaultGroup(
        val avatarColor: Int = ConversationAvatarColor.GREY.avatarColor
    ): Avatar

    data class DefaultDirect(
        val text: String,
        val textSize: Float,
        val avatarColor: Int = UserAvatarColor.GREY.avatarColor,
        val oneLetterOnly: Boolean = false
    ): Avatar

    data class DefaultSpace(
        val avatarColor: Int = SpaceAvatarColor.GREY.avatarColor
    ): Avatar
}
