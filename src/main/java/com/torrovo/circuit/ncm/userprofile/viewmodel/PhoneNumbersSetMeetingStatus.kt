package com.torrovo.circuit.ncm.userprofile.viewmodel

import unnamed.AppLogger
import unnamed.UserProfileViewModel as PhoneNumbersUserProfileViewModel

// Meeting status
fun PhoneNumbersUserProfileViewModel.setMeetingStatus() {
    AppLogger.info("PhoneNumbersUserProfileVM", "setMeetingStatusHours()")
    // Nothing is posted until profileData holds a profile. The display name is the only identity
    // passed.
    val userName = profileData.value?.let { it.displayName } ?: return

    val meetingStatus = msMeetingStatusManager.getMeetingStatus(
        false,
        userName
    )
    meetingStatusData.postValue(meetingStatus)
}
