/*
 * Requests an authentication token for the given email address, routing the result to
 * meetingStatusCallback. Any exception raised while starting the request is logged, not rethrown.
 */
package com.torrovo.circuit.ncm.userprofile.viewmodel

import android.app.Activity

import unnamed.AppLogger
import unnamed.ConversationUtils
import unnamed.UserProfileViewModel

// Acquires MS Token
fun UserProfileViewModel.launchAcquireMSTokenActivity(activity: Activity, emailAddress: String) {
    try {

        msalSessionProvider.acquireAuthenticationToken(activity, meetingStatusCallback, emailAddress)

    } catch (e: Exception) {
        AppLogger.error("PhoneNumbersUserProfileVM", ConversationUtils.getRootCauseMessage(e))
    }
}
