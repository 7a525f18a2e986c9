/*
 * Archives the loaded direct conversation without creating one, then swaps the archive buttons on
 * success; a missing conversation or convId, or a false result, signals errorEvent.
 */
package com.torrovo.circuit.ncm.userprofile.viewmodel

import kotlinx.coroutines.launch

fun UserProfileVM.onArchiveConversation() {
    launch {
        val archived = conversation?.convId?.let { convId ->
            userProfileRepository.archiveConversation(convId)
        } ?: false

        if (archived) {
            actionState.archiveConversationVisible = false
            actionState.unarchiveConversationVisible = true
        } else {
            errorEvent.setValue(null)
        }
    }
}
