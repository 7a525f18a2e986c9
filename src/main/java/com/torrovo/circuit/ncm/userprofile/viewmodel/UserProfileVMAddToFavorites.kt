/*
 * Adds the viewed user's conversation to favorites, creating the conversation first if needed,
 * then swaps the favorite buttons or signals errorEvent.
 */
package com.torrovo.circuit.ncm.userprofile.viewmodel

import kotlinx.coroutines.launch

fun UserProfileVM.addToFavorites() {
    launch {
        if (performAddToFavorites()) {
            actionState.addToFavoritesVisible = false
            actionState.removeFromFavoritesVisible = true
        } else {
            errorEvent.setValue(null)
        }
    }
}
