/*
 * Removes the loaded conversation from favorites and swaps the favorite buttons on success; a
 * missing conversation or convId, or a false result, signals errorEvent instead.
 */
package com.torrovo.circuit.ncm.userprofile.viewmodel

import kotlinx.coroutines.launch

fun UserProfileVM.removeFromFavorites() {
    launch {
        val removed = conversation?.convId?.let { convId ->
            userProfileRepository.removeFromFavorites(convId)
        } ?: false

        if (removed) {
            actionState.addToFavoritesVisible = true
            actionState.removeFromFavoritesVisible = false
        } else {
            errorEvent.setValue(null)
        }
    }
}
