package com.torrovo.circuit.ncm.settings.alternative.viewmodel

import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.settings.routing.data.RoutingOptionsNames
import unnamed.PhoneNumberViewModel
import unnamed.PhoneNumberViewModel.ViewState
import unnamed.AppLogger
import unnamed.ConversationUtils

/**
 * Saves the rerouting number: the given number if `isBusy` is true, otherwise
 * clears it and resets routing options that use the alternative number.
 *
 * @param number String inputed or selected contact number.
 */
internal suspend fun PhoneNumberViewModel.runSavePhoneNumber(number: String) {
    try {
        // Routing is reset to the default only when switching off.
        if (!isBusy) {
            // Reset any routing option that still points to the alternative number
            val newRoutingOption = RoutingOptionsNames.DEFAULT_ROUTING.title
            val monBusyOption = ConversationUtils.awaitResultCall(
                repo.telephonySettingsSvc.getSelectedBusyHandlingOption()
            )
            if (monBusyOption == RoutingOptionsNames.BUSY_ALTERNATIVE_NUMBER.title) {
                repo.telephonySettingsSvc.saveBusyHandlingOption(newRoutingOption).execute()
            }
            val monSelectedOption = ConversationUtils.awaitResultCall(
                repo.telephonySettingsSvc.getSelectedCallRoutingOption()
            )
            if (monSelectedOption == RoutingOptionsNames.ALTERNATIVE_NUMBER.title) {
                repo.telephonySettingsSvc.updateRoutingOption(newRoutingOption).execute()
            }
        }

        // When off, the value sent is the two quote characters, not an empty string.
        val reroutingNumber = if (isBusy) number else "\"\""
        ConversationUtils.awaitResultCall(
            repo.userProfileSvc.setReroutingPhoneNumber(reroutingNumber)
        )

        mutableState.postValue(ViewState.EmptyState)
    } catch (e: Exception) {
        // A routing reset already applied stays in place even if saving the number fails.
        AppLogger.errorWithThrowable("AlternativeNumberViewModel", e)
        mutableState.postValue(
            ViewState.ErrorState(
                appResources.getString(R.string.res_UnableToSaveSettings)
            )
        )
    }
}
