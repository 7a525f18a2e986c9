package com.torrovo.circuit.ncm.settings.alternative.viewmodel

import unnamed.PhoneNumberViewModel
import unnamed.PhoneNumberViewModel.ViewState
import unnamed.AppLogger
import unnamed.ConversationUtils

/**
 * Handles a change of the alternative number toggle.
 *
 * If `isBusy` is false, posts an empty NumberState followed by LoadingState.
 * If `isBusy` is true, loads the user and posts the previous alternative numbers
 * when a rerouting number is set, otherwise shows the numbers.
 */
internal suspend fun PhoneNumberViewModel.runToggleStateChange() {
    try {
        if (!isBusy) {
            // The empty number is posted before LoadingState, so observers clear the shown number
            // first.
            mutableState.postValue(ViewState.NumberState("", false))
            mutableState.postValue(ViewState.LoadingState)
        } else {
            val user = ConversationUtils.awaitResultCall(
                repo.userProfileSvc.getLocalUser()
            )

            // A null or empty rerouting number both count as unset.
            if (!user.reroutingPhoneNumber.isNullOrEmpty()) {
                postFirstNumber(user.previousAlternativeNumbers)
            } else {
                showNumbers()
            }
        }
    } catch (e: Exception) {
        // Failures are only logged; no state is posted.
        AppLogger.errorWithThrowable("AlternativeNumberViewModel", e)
    }
}
