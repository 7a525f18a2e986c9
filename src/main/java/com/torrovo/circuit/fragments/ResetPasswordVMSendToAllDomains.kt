/*
 * Sends the password reset request to every given data center in parallel over HTTPS and waits for
 * all of them. One successful response is enough to post null to resetRequests; otherwise
 * resetState runs.
 */
package com.torrovo.circuit.fragments

import retrofit2.Response
import com.torrovo.circuit.common.util.Server
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.CoroutineDispatchers
import unnamed.ErrorStateViewModel
import unnamed.PROTOCOL_HTTPS

suspend fun ErrorStateViewModel.sendToAllDomains(dataCenters: List<Server>, email: String): Unit = coroutineScope {
    val serverResponses = mutableListOf<Deferred<Response<String>?>>()

    dataCenters.forEach { server ->
        val result = async {
            // Catching here turns a failing host into a null result, so one bad server cannot
            // cancel the scope or the other requests.
            try {
                val httpClient = httpClientFactory.provide(PROTOCOL_HTTPS + server.host)
                AppLogger.info("ResetPasswordVM", "Reset password send request to server ${server.host}")
                withContext(CoroutineDispatchers.ioDispatcher) {
                    httpClient.fetchCoroutine(passwordResetPath(email))
                }
            } catch (e: Exception) {
                AppLogger.errorWithThrowable("ResetPasswordVM", e)
                null
            }
        }

        serverResponses.add(result)
    }

    withContext(CoroutineDispatchers.ioDispatcher) {
        val responses = serverResponses.awaitAll()

        // For example, results of null, unsuccessful and successful match the third, so the
        // success branch runs; an empty server list matches nothing and resets state.
        val requestHasSuccessfulResponse = responses.firstOrNull { it?.isSuccessful() == true }
        if (requestHasSuccessfulResponse != null) {
            AppLogger.info("ResetPasswordVM", "Reset password has at least one successful response")
            resetRequests.postValue(null)
        } else {
            resetState()
        }
    }
}
