/*
 * Declares fixed constants for aspects of a favorites conversation entry; no behaviour attached.
 */
package com.torrovo.circuit.ncm.favorites.conversations.presentation

enum class FavoritesPayload {
    EDIT_MODE,
    UNREAD_COUNT,
    AVATAR,
    PRESENCE_STATE,
    TITLE
}
