/*
 * Sends the edited user to the profile service and waits for the result. Success marks the model
 * dirty and clears messages; a call failure shows an unexpected-error message and signals
 * completion.
 */
package com.torrovo.circuit.ncm.userprofile.viewmodel

import unnamed.EditProfileViewModel
import unnamed.EditProfileViewModel.UploadMessage
import com.torrovo.circuit.R
import com.torrovo.circuit.call.JsCallException
import net.mirivio.protobuf.user.User
import unnamed.ConversationUtils.awaitResultCall

internal suspend fun EditProfileViewModel.saveUserChangesTask(user: User) {
    try {
        awaitResultCall(userProfileSvc.updateUserProfile(user))
        isDirty = true
        messages.value = UploadMessage.NoMessage
    } catch (e: JsCallException) {
        messages.value = UploadMessage.ErrorMessage(R.string.res_UnexpectedError)
        uploadComplete.value = true
    }
}
