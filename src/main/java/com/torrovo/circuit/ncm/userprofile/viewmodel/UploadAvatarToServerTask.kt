/*
 * Uploads one picked image twice, first at the small and then at the large avatar size, and passes
 * both results to handleUploadResponses. An upload failure ends the uploading state, signals
 * completion and shows a message chosen from the error. Cancellation is only logged, and any other
 * exception is logged before the generic error is shown.
 */
package com.torrovo.circuit.ncm.userprofile.viewmodel

import android.net.Uri
import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.R
import com.torrovo.circuit.data.UploadFileException
import com.torrovo.circuit.data.UploadFileException.ErrorType.FILE_READ_FAILED
import com.torrovo.circuit.data.UploadFileException.ErrorType.FILE_SIZE_EXCEEDED
import com.torrovo.circuit.data.UploadFileException.ErrorType.FILE_UPLOAD_FAILED
import java.util.concurrent.CancellationException
import unnamed.AppLogger
import unnamed.EditProfileViewModel
import unnamed.EditProfileViewModel.UploadMessage

internal suspend fun EditProfileViewModel.uploadAvatarToServerTask(uri: Uri) {
    // The large upload starts only after the small one returns; if either throws,
    // handleUploadResponses is never reached.
    try {
        // upload small image
        val resultSmall = avatarUploadManager.uploadFromUri(
            uri, AvatarSize.SMALL.size, AvatarSize.SMALL.suffix
        )

        // upload large image
        val resultLarge = avatarUploadManager.uploadFromUri(
            uri, AvatarSize.LARGE.size, AvatarSize.LARGE.suffix
        )

        AppLogger.info("EditProfileViewModel", "avatar ids: small:[${resultSmall.file.itemId}]; large:[${resultLarge.file.itemId}]")
        handleUploadResponses(resultSmall, resultLarge)
    } catch (e: UploadFileException) {
        AppLogger.warning("EditProfileViewModel", e.error.toString())

        AppLogger.warning(
            "EditProfileViewModel",
            "Error during uploading file: [%s], errorType: [%s]",
            e.file?.fileName,
            e.error.name
        )

        uploadingState.value = false
        uploadComplete.value = true

        // A nonzero server error id is used directly as the string resource, ahead of the error
        // type; e.g. serverErrorId 0 with FILE_SIZE_EXCEEDED picks res_UploadFileSizeTooLarge.
        val resourceId = when {
            e.serverErrorId != 0                       -> e.serverErrorId
            e.error == FILE_READ_FAILED                -> R.string.res_UploadFileErrorReadContents
            e.error == FILE_SIZE_EXCEEDED              -> R.string.res_UploadFileSizeTooLarge
            e.error == FILE_UPLOAD_FAILED              -> R.string.res_UploadFileFailed
            else                                       -> R.string.res_UnexpectedError
        }
        messages.value = UploadMessage.ResourceMessage(resourceId)
    } catch (e: CancellationException) {
        // Coroutine cancellation in kotlinx on the JVM uses this exception type, so catching it
        // before Exception keeps cancellation out of the error path.
        AppLogger.info("EditProfileViewModel", "Avatar uploading was canceled")
    } catch (e: Exception) {
        AppLogger.errorWithThrowable("EditProfileViewModel", e)
        showUnexpectedError()
    }
}
