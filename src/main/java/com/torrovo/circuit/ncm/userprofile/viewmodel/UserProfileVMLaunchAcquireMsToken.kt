/*
 * Starts token acquisition for the given email in a coroutine and hands it meetingStatusCallback,
 * so its secondary action can fetch the meeting status; any exception is logged by root cause and
 * not rethrown.
 */
package com.torrovo.circuit.ncm.userprofile.viewmodel

import android.app.Activity
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.ConversationUtils

fun UserProfileVM.launchAcquireMsToken(activity: Activity, emailAddress : String) {
    launch {
        try {
            msalSessionProvider.acquireAuthenticationToken(activity, meetingStatusCallback, emailAddress)
        } catch (e: Exception) {
            AppLogger.error("UserProfileVM", ConversationUtils.getRootCauseMessage(e))
        }
    }
}
