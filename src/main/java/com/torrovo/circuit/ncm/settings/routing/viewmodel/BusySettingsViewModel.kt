/*
 * Loads the selected busy-handling option into mutableState when the preference is clicked, and
 * sets it to null if the load fails.
 */
package com.torrovo.circuit.ncm.settings.routing.viewmodel

import unnamed.AppLogger
import unnamed.BusySettingsViewModel
import unnamed.awaitResultCall

@Suppress("MatchingDeclarationName")
internal suspend fun BusySettingsViewModel.onBusyPreferenceClick() {
    try {
        val result = repo.telephonySettingsSvc.getSelectedBusyHandlingOption().awaitResultCall()
        mutableState.value = result
    } catch (e: Exception) {
        AppLogger.errorWithThrowable("BusySettingsViewModel", e)
        // Null marks a failed load, so observers can tell it apart from a real option.
        mutableState.value = null
    }
}
