/*
 * Maps conversation colour names to avatar colour ints taken from AvatarColor. Both public lookups
 * go through the same parser.
 */
package com.torrovo.circuit

enum class ConversationAvatarColor(val avatarColor: Int) {
    GREY(AvatarColor.CHARCOAL75.avatarColor),
    BLUE(AvatarColor.BLUE.avatarColor),
    GREEN(AvatarColor.BLUE_GREEN.avatarColor),
    ORANGE(AvatarColor.BRONZE.avatarColor),
    YELLOW(AvatarColor.PURPLE.avatarColor);

    companion object {
        /** Same as fromColorString, under the name some callers use. */
        @JvmStatic
        fun fromValue(avatarColorName: String?): ConversationAvatarColor = fromColorString(avatarColorName)

        @JvmStatic
        fun fromColorString(color: String?): ConversationAvatarColor {
            return parse(color)
        }

        /**
         * Matching is exact and case-sensitive, so null, unknown or differently cased names such
         * as "Blue" all fall back to GREY.
         */
        private fun parse(color: String?): ConversationAvatarColor {
            return when (color) {
                "blue" -> BLUE
                "green" -> GREEN
                "orange" -> ORANGE
                "yellow" -> YELLOW
                "grey" -> GREY
                else -> GREY
            }
        }
    }
}
