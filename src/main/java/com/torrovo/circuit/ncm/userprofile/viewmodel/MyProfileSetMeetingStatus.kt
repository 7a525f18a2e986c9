/*
 * Queries the meeting status with true and posts the result to errorMessage.
 */
package com.torrovo.circuit.ncm.userprofile.viewmodel

import unnamed.AppLogger
import unnamed.MyProfileVM

fun MyProfileVM.setMeetingStatus() {
    AppLogger.info("MyProfileVM", "setMeetingStatus()")
    val meetingStatus = msMeetingStatusManager.getMeetingStatus(true)
    errorMessage.postValue(meetingStatus)
}
