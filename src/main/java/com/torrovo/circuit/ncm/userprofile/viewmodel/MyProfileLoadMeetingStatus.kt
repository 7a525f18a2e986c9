/*
 * Requests an authentication token for the current user's email, with meetingStatusCallback
 * receiving the result. A null current user sends a null email, and exceptions thrown while
 * starting are only logged.
 */
package com.torrovo.circuit.ncm.userprofile.viewmodel

import android.app.Activity

import unnamed.AppLogger
import unnamed.ConversationUtils
import unnamed.MyProfileVM

// Meeting status
fun MyProfileVM.loadMeetingStatus(activity: Activity) {
    try {
        val userEmail = myUserProfileRepository.currentUser
        msalSessionProvider.acquireAuthenticationToken(activity, meetingStatusCallback, userEmail?.emailAddress)
    } catch (e: Exception) {
        AppLogger.error("MyProfileVM", ConversationUtils.getRootCauseMessage(e))
    }
}
