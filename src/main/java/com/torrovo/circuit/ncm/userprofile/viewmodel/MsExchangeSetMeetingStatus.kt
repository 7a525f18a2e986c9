/*
 * Queries the meeting status of the contact in contactInfo by its display name and joined emails,
 * then posts the result to sessionMessageData.
 */
package com.torrovo.circuit.ncm.userprofile.viewmodel

import unnamed.AppLogger
import unnamed.CollectionUtils
import unnamed.MsExchangeContactProfileVM

// Contact meeting status functions
fun MsExchangeContactProfileVM.setMeetingStatus() {
    AppLogger.info("MsExchangeContactProfileVM", "setMeetingStatusHours()")
    val contactName = contactInfo.getDisplayName()
    // Stays null if contactInfo or its emails are null.
    val contactEmail = contactInfo?.emails?.let {
        CollectionUtils.joinToString(it)
    }
    
    val meetingStatus = msMeetingStatusManager.getMeetingStatus(
        false,
        contactName,
        contactEmail
    )
    sessionMessageData.postValue(meetingStatus)
}
