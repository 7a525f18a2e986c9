package com.torrovo.circuit.ncm.settings.alternative.viewmodel

import unnamed.PhoneNumberViewModel
import unnamed.PhoneNumberViewModel.ViewState
import unnamed.AppLogger
import unnamed.ConversationUtils

/**
 * Restores the view model state from the current user: posts the toggle state,
 * the previous alternative numbers when a rerouting number is set, and keeps
 * up to 10 previous alternative numbers.
 */
internal suspend fun PhoneNumberViewModel.runRestoreAlternativeNumber() {
    try {
        val user = ConversationUtils.awaitResultCall(
            repo.userProfileSvc.getLocalUser()
        )

        // IdleState is posted before the toggle state, which follows in both branches.
        if (user.isOsBizCTIEnabled) {
            mutableState.postValue(ViewState.IdleState)
        }

        if (!user.reroutingPhoneNumber.isNullOrEmpty()) {
            // A rerouting number is already set
            isBusy = true
            mutableState.postValue(ViewState.ToggleState(true))

            postFirstNumber(user.previousAlternativeNumbers)
        } else {
            mutableState.postValue(ViewState.ToggleState(false))
        }

        // Keeps at most the first 10 numbers; a shorter list is kept whole.
        numbers = user.previousAlternativeNumbers.take(10)
    } catch (e: Exception) {
        AppLogger.errorWithThrowable("AlternativeNumberViewModel", e)
    }
}
