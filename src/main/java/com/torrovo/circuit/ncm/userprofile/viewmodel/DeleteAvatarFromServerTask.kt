/*
 * Deletes an uploaded avatar file through the view model's upload manager, logging any exception
 * rather than rethrowing it.
 */
package com.torrovo.circuit.ncm.userprofile.viewmodel

import unnamed.EditProfileViewModel
import com.torrovo.circuit.data.UploadFile
import unnamed.AppLogger

internal suspend fun EditProfileViewModel.deleteAvatarFromServerTask(file: UploadFile) {
    try {
        avatarUploadManager.deleteFile(file)
    } catch (e: Exception) {
        AppLogger.errorWithThrowable("EditProfileViewModel", e)
    }
}
