/*
 * Asks whether the user holds the voicemail permission, resolves the answer on the IO dispatcher
 * and posts it to the voicemail flag.
 */
package com.torrovo.circuit.settings

import com.torrovo.circuit.util.getResultOrNull
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.account.SystemPermission
import unnamed.AppLogger
import unnamed.ConversationUtils
import unnamed.CoroutineDispatchers
import unnamed.SettingsViewModel

internal suspend fun SettingsViewModel.checkVocemailSupport() {
    val resultCall = userProfileService.hasPermission(SystemPermission.VOICEMAIL)
    val hasPermission = try {
        withContext(CoroutineDispatchers.ioDispatcher) {
            getResultOrNull { resultCall }
        }
    } catch (e: Exception) {
        AppLogger.error("SettingsViewModel", ConversationUtils.getRootCauseMessage(e))
        null
    }
    // A null answer, including one after a logged failure, leaves the flag at its previous value.
    hasPermission?.run {
        vocemailSupported.postValue(hasPermission)
    }
}
