package com.torrovo.circuit.createtopic.domain

import com.torrovo.circuit.sdk.model.CreateTopicData
import com.torrovo.circuit.sdk.model.CreateTopicResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.DispatcherProvider
import unnamed.SpaceService
import unnamed.awaitResultCall

class CreateTopicRepository(
    val spaceSvc: SpaceService,
    val appCoroutineDispatchers: DispatcherProvider
) {

    /**
     * Any exception from the call other than cancellation is logged and turned into null, so callers
     * must treat null as a failed creation.
     */
    suspend fun createTopic(data: CreateTopicData): CreateTopicResult? = try {
        withContext(appCoroutineDispatchers.ioDispatcher) {
            spaceSvc.createTopic(data).awaitResultCall()
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        AppLogger.errorWithThrowable("CreateTopicRepository", e)
        null
    }

}
