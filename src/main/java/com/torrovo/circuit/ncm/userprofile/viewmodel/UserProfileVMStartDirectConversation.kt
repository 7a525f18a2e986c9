/*
 * Makes sure a direct conversation exists, creating one when none is loaded, then emits
 * LoadedConversationRef for it, or errorEvent if there is still none.
 */
package com.torrovo.circuit.ncm.userprofile.viewmodel

import kotlinx.coroutines.launch
import unnamed.ProfileNavigationEvent

fun UserProfileVM.startDirectConversation() {
    launch {
        if (conversation == null) {
            createConversation(userId)
        }

        val conv = conversationOrReportError() ?: return@launch
        navigationEvent.setValue(ProfileNavigationEvent.LoadedConversationRef(conv))
    }
}
