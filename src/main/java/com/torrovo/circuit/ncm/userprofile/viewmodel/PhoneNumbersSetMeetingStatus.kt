/*
 * Queries the meeting status by the loaded profile's display name and posts it to
 * meetingStatusData.
 */
package com.torrovo.circuit.ncm.userprofile.viewmodel

import unnamed.AppLogger
import unnamed.UserProfileViewModel

// Meeting status
fun UserProfileViewModel.setMeetingStatus() {
    AppLogger.info("PhoneNumbersUserProfileVM", "setMeetingStatusHours()")
    // Returns early if no profile is loaded or its displayName is null.
    val userName = profileData.value?.let { it.displayName } ?: return

    val meetingStatus = msMeetingStatusManager.getMeetingStatus(
        false,
        userName
    )
    meetingStatusData.postValue(meetingStatus)
}
