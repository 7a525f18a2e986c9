/*
 * Sends a password reset request for the email through the given client on the IO dispatcher and
 * logs the status code on success; an unsuccessful response or a thrown exception both end in
 * resetState.
 */
package com.torrovo.circuit.fragments

import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.CoroutineDispatchers
import unnamed.ErrorStateViewModel
import unnamed.RequestService

suspend fun ErrorStateViewModel.sendRequest(httpClient: RequestService, email: String) {
    try {

        val response = withContext(CoroutineDispatchers.ioDispatcher) {
            httpClient.fetchCoroutine(passwordResetPath(email))
        }

        when (response.isSuccessful()) {
            true -> {
                AppLogger.info("ResetPasswordVM", "Reset password response ${response.code()}")
            }

            else -> {
                // A non-successful response is treated like a failure, so the view model returns
                // to its reset state.
                resetState()
            }
        }

    } catch (e: Exception) {
        AppLogger.errorWithThrowable("ResetPasswordVM", e)
        resetState()
    }
}
