/*
 * Encodes which message kinds raise notifications as bit flags, with an entry for every
 * combination of the three flags plus NONE and ALL, and maps stored integers back to entries.
 */
package com.torrovo.circuit.ncm.settings.notification.model

enum class NotificationSettingsState(val intValue: Int) {
    ALL(-1),
    NONE(0),
    DIRECT(1 shl 0),
    MENTION(1 shl 1),
    FAVORITE(1 shl 2),
    DIRECT_AND_MENTION(DIRECT.intValue or MENTION.intValue),
    DIRECT_AND_FAVORITE(DIRECT.intValue or FAVORITE.intValue),
    MENTION_AND_FAVORITE(MENTION.intValue or FAVORITE.intValue),
    /**
     * Combined entries OR their flags; for example, DIRECT_AND_MENTION is 1 or 2 = 3, and this one
     * is 7.
     */
    DIRECT_AND_MENTION_AND_FAVORITE(DIRECT.intValue or MENTION.intValue or FAVORITE.intValue);

    companion object {
        /**
         * Matches exactly, so 7 gives this combined entry rather than ALL (-1), and a value such
         * as 8 gives null.
         */
        fun findByIntValue(value: Int): NotificationSettingsState? {
            values().forEach { if (it.intValue == value) return it }
            return null
        }

        /** The state whose flags are [bits] (bit 0 direct, bit 1 mention, bit 2 favorites). */
        fun fromBits(bits: Int): NotificationSettingsState? = findByIntValue(bits)
    }

}
