/*
 * Sends an edited topic or question to the space service and returns the updated space item, or
 * null on any failure. updateTopic runs on the IO dispatcher and picks the service call by
 * SpaceSubType, then waits for its result. It returns null for any other subtype and for any
 * exception other than cancellation, logging each case. Callers therefore cannot tell an
 * unsupported subtype from a failed call.
 */
package com.torrovo.circuit.focusedmode.editmessage

import com.torrovo.circuit.details.model.SpaceSubType
import com.torrovo.circuit.sdk.model.UpdateTopicOrSimilarData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.space.Spaces
import unnamed.DispatcherProvider
import unnamed.DataStore
import unnamed.AppLogger
import unnamed.awaitResultCall

class UpdateTopicRepo(
    private val spaceSvc: DataStore,
    private val appCoroutineDispatchers: DispatcherProvider
) {
    suspend fun updateTopic(
        data: UpdateTopicOrSimilarData,
        type: SpaceSubType
    ): Spaces.SpaceItem? {
        return try {
            withContext(appCoroutineDispatchers.ioDispatcher) {
                when (type) {
                    SpaceSubType.TOPIC -> {
                        val result = spaceSvc.updateTopic(data).awaitResultCall()
                        result.topic
                    }
                    SpaceSubType.QUESTION -> {
                        val result = spaceSvc.updateQuestion(data).awaitResultCall()
                        result?.question
                    }
                    else -> {
                        AppLogger.warning(TAG, "Unexpected space subtype")
                        null
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.errorWithThrowable(TAG, e)
            null
        }
    }

    companion object {
        private const val TAG: String = "UpdateTopicRepo"
    }
}
