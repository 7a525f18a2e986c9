/*
 * Fetches the user on the IO dispatcher and stores it on the view model. It then keeps only the
 * phone numbers and email addresses that are not externally managed. Finally it enables saving and
 * publishes a saved-user event, then a cleared save state.
 */
package com.torrovo.circuit.ncm.userprofile.viewmodel

import unnamed.EditProfileViewModel
import unnamed.EditProfileViewModel.ProfileEvent
import unnamed.EditProfileViewModel.SaveState
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.user.EmailAddress
import net.mirivio.protobuf.user.PhoneNumber
import net.mirivio.protobuf.user.User

internal suspend fun EditProfileViewModel.loadUserDataTask() {
    // A null result returns early and leaves every view model field untouched.
    val user: User = withContext(dispatchers.io()) {
        userProfileRepository.fetchUser()
    } ?: return
    this.user = user

    // Ready only when the user has no large image URI.
    isReady = user.largeImageUri.isNullOrEmpty()

    if (user.phoneNumbers != null) {
        val phoneCount = user.phoneNumbers.size
        val newPhoneNumbers = ArrayList<PhoneNumber>()
        for (phoneNumber in user.phoneNumbers) {
            if (!phoneNumber.isExternallyManaged) {
                newPhoneNumbers.add(phoneNumber)
            }
        }
        // count the externally managed entries that were left out
        uploadCount += (phoneCount - newPhoneNumbers.size)
        setPhoneNumbers(newPhoneNumbers)
    }

    if (user.emailAddresses != null) {
        val emailCount = user.emailAddresses.size
        val newEmailAddresses = ArrayList<EmailAddress>()
        for (emailAddress in user.emailAddresses) {
            if (!emailAddress.isExternallyManaged) {
                newEmailAddresses.add(emailAddress)
            }
        }
        // Adds the number of dropped externally managed emails to uploadIndex, not uploadCount;
        // e.g. 3 addresses with 1 managed adds 1.
        uploadIndex += (emailCount - newEmailAddresses.size)
        setEmailAddresses(newEmailAddresses)
    }

    isSaveEnabled.value = true

    // update event
    profileEvents.value = ProfileEvent.UserSaved(user)

    // This is set after the UserSaved event, so observers receive the event before the save state
    // is cleared.
    saveEvents.value = SaveState.SaveCleared
}
