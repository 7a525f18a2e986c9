/*
 * Loads the selected call-routing option into subject when the preference is clicked, and sets it
 * to null if the load fails.
 */
package com.torrovo.circuit.ncm.settings.routing.viewmodel

import unnamed.AppLogger
import unnamed.CtiSettingsViewModel
import unnamed.awaitResultCall

@Suppress("MatchingDeclarationName")
internal suspend fun CtiSettingsViewModel.onCallRoutingPreferenceClick() {
    try {
        val result = repo.telephonySettingsSvc.getSelectedCallRoutingOption().awaitResultCall()
        subject.value = result
    } catch (e: Exception) {
        AppLogger.errorWithThrowable("IncomingCallRoutingViewModel", e)
        // Null marks a failed load, so observers can tell it apart from a real option.
        subject.value = null
    }
}
