/*
 * Puts an FAQ URL from the util service into the toast-event live data, fetching it only when that
 * holds nothing yet.
 */
package com.torrovo.circuit.settings

import com.torrovo.circuit.util.getResultOrNull
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.ConversationUtils
import unnamed.CoroutineDispatchers
import unnamed.SettingsViewModel

internal suspend fun SettingsViewModel.getPushNotificationFaqUrl() {
    val lastValue = toastEvents.value
    // Null or empty triggers the fetch; an existing value is re-posted unchanged, giving observers
    // a new emission without another service call.
    if (lastValue.isNullOrEmpty()) {
        val resultedCall = utilService.getFaqUrl("157362")
        val response: String? = try {
            withContext(CoroutineDispatchers.ioDispatcher) {
                getResultOrNull { resultedCall }
            }
        } catch (e: Exception) {
            AppLogger.error(
                "HeliumCoroutineUtils",
                ConversationUtils.getRootCauseMessage(e)
            )
            null
        }
        // Posts null when the fetch fails.
        toastEvents.postValue(response)
    } else {
        toastEvents.postValue(lastValue)
    }
}
