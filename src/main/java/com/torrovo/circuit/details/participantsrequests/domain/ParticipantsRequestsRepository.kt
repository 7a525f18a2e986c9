/*
 * Fetches one page of a space's pending participant requests by calling the space service on a
 * background dispatcher. Any failure is logged and turned into null.
 */
package com.torrovo.circuit.details.participantsrequests.domain

import com.torrovo.circuit.sdk.model.GetPendingParticipantsResult
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.DispatcherProvider
import unnamed.SpaceService
import unnamed.awaitResultCall

class ParticipantsRequestsRepository
(private val spaceService: SpaceService,
 private val coroutineDispatchers: DispatcherProvider)
{
    /**
     * get pending participants requests of a space
     *
     * @param spaceId      - space id
     * @param searchPointer - page pointer
     *
     * @return pending participants, or null on error
     */
    suspend fun getParticipantsRequests(spaceId: String, searchPointer: String?): GetPendingParticipantsResult?
    {
        return try
        {
            // The service call and the wait for it run on the background dispatcher, and the
            // caller resumes in its own context afterwards.
            withContext(coroutineDispatchers.background())
            {
                // A null pointer is sent as an empty string, so every request carries a
                // "pagePointer" key.
                spaceService.getPendingParticipants(spaceId, mapOf("pagePointer" to (searchPointer ?: ""))).awaitResultCall()

            }

        } catch (e: Exception)
        {
            // Exceptions thrown inside withContext reach this catch too.
            AppLogger.errorWithThrowable(TAG, e)
            null
        }
    }

    companion object
    {
        private const val TAG = "ParticipantsRequestsRepository"
    }
}
