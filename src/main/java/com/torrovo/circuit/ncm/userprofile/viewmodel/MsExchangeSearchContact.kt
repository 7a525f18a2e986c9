/*
 * Looks up the contact by id on the IO dispatcher. When found, it publishes a built profile and
 * starts a meeting-status query; when not found, or on any exception, it sets unauthorizedData to
 * null.
 */
package com.torrovo.circuit.ncm.userprofile.viewmodel

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AppLogger
import unnamed.ConversationUtils
import unnamed.MsExchangeContactProfileVM

// Contact search
suspend fun MsExchangeContactProfileVM.searchContact() {
    try {
        // The result is stored in contactInfo for setMeetingStatus to read, and is null when the
        // service is unavailable.
        contactInfo = withContext(dispatchers.io()) {
            val contactsManager = msExchangeContactsManager
            val id = contactId
            AppLogger.debug("MsExchangeContactsManager", "getContactById()")
            // Ids shorter than 50 characters use a different lookup than longer ones
            if (!contactsManager.contactsService.isAvailable()) {
                null
            } else if (id.length < 50) {
                contactsManager.contactsService.getContactByShortId(id)
            } else {
                contactsManager.contactsService.getContactByLongId(id)
            }
        }

        if (contactInfo != null) {
            profileData.value = buildProfile(contactInfo!!)
            // Launched separately so the meeting-status query does not hold up this function's
            // return.
            launch(dispatchers.io()) {
                setMeetingStatus()
            }
        } else {
            unauthorizedData.value = null
        }
    } catch (e: Exception) {
        AppLogger.error("MsExchangeContactProfileVM", ConversationUtils.getRootCauseMessageUnquoted(e))
        unauthorizedData.value = null
    }
}
