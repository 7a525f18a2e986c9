/*
 * Fetches the local user on the IO dispatcher, stores it as the repository's current user and
 * posts whether password change is allowed.
 */
package com.torrovo.circuit.settings

import com.torrovo.circuit.util.getResultOrNull
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.ConversationUtils
import unnamed.CoroutineDispatchers
import unnamed.SettingsViewModel

internal suspend fun SettingsViewModel.checkChangePasswordSupport() {
    val resultCall = userProfileService.getLocalUser()
    val user = try {
        withContext(CoroutineDispatchers.ioDispatcher) {
            getResultOrNull { resultCall }
        }
    } catch (e: Exception) {
        AppLogger.error("SettingsViewModel", ConversationUtils.getRootCauseMessage(e))
        null
    }
    // A null user, from a logged failure or an empty result, leaves both untouched; otherwise the
    // flag is true only for non-SSO sessions with credential login enabled.
    user?.run {
        myUserProfileRepository.currentUser = this
        changePasswordSupported.postValue(!sessionStore.isSsoLogin() && loginWithCredentialsEnabled)
    }
}
