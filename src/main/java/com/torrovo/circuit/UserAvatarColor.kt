/*
 * Has the same names, values and GREY fallback as SpaceAvatarColor, as a separate type for user
 * avatars.
 */
package com.torrovo.circuit

enum class UserAvatarColor(val avatarColor: Int) {
    GREY(AvatarColor.CHARCOAL75.avatarColor),
    BLUE(AvatarColor.BLUE.avatarColor),
    GREEN(AvatarColor.BLUE_GREEN.avatarColor),
    ORANGE(AvatarColor.BRONZE.avatarColor),
    YELLOW(AvatarColor.PURPLE.avatarColor);

    companion object {
        /** Same as fromColorString, under the name some callers use. */
        @JvmStatic
        fun fromValue(avatarColorName: String?): UserAvatarColor = fromColorString(avatarColorName)

        @JvmStatic
        fun fromColorString(avatarColorName: String?): UserAvatarColor {
            return parse(avatarColorName)
        }

        private fun parse(avatarColorName: String?): UserAvatarColor {
            // null and names that do not match exactly (case-sensitive, e.g. "Blue") give GREY.
            return when(avatarColorName ?: "") {
                "orange" -> ORANGE
                "yellow" -> YELLOW
                "blue" -> BLUE
                "grey" -> GREY
                "green" -> GREEN
                else -> GREY
            }
        }
    }
}
