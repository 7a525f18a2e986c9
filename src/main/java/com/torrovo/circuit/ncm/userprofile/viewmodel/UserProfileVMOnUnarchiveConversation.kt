/*
 * Unarchives the loaded direct conversation without creating one, then swaps the archive buttons
 * back on success; a missing conversation or convId, or a false result, signals errorEvent.
 */
package com.torrovo.circuit.ncm.userprofile.viewmodel

import kotlinx.coroutines.launch

fun UserProfileVM.onUnarchiveConversation() {
    launch {
        val unarchived = conversation?.convId?.let { convId ->
            userProfileRepository.unarchiveConversation(convId)
        } ?: false

        if (unarchived) {
            actionState.archiveConversationVisible = true
            actionState.unarchiveConversationVisible = false
        } else {
            errorEvent.setValue(null)
        }
    }
}
