/*
 * Clears the local store on the IO dispatcher; on success it also empties the saved conversation
 * positions, shows a toast, resets the conversation-load flag and notifies the registration
 * service on the main dispatcher, while on failure it shows an error toast and reports that
 * instead.
 */
package com.torrovo.circuit.settings

import com.torrovo.circuit.R
import com.torrovo.circuit.service.LocalStoreManager
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.ConversationLoadState
import unnamed.SettingsViewModel

internal suspend fun SettingsViewModel.clearCache() {
    AppLogger.userAction("SettingsViewModel", "Clear cache confirmation")
    val rc: LocalStoreManager.ClearCacheRC = withContext(dispatchers.io()) {
        localStore.clearCache()
    }
    // Any return code other than SUCCESS counts as failure, so positions and the load flag stay as
    // they were.
    if (rc != LocalStoreManager.ClearCacheRC.SUCCESS) {
        AppLogger.warning("SettingsViewModel", "clearCache: %s", rc)
        toastMessages.showToast(R.string.res_ErrorClearIndexedDb, true)
        withContext(dispatchers.main()) {
            registrationService.onCacheClearFailed()
        }
        return
    }
    withContext(dispatchers.io()) {
        conversationPositionStore.get().store.clear()
    }


    AppLogger.info("SettingsViewModel", "Cache cleared")
    toastMessages.showToast(R.string.res_IndexedDbCleared, true)
    // Reset to false so later code sees conversation loading as incomplete.
    ConversationLoadState.isConversationsLoadCompleted = false
    withContext(dispatchers.main()) {
        registrationService.onCacheCleared()
    }
}
