/*
 * Loads the pinned topics of a space through SpaceService, maps the response with
 * PinnedTopicsMapper and caches the sorted result in a public mutable list, along with its count
 * and a topic limit. Each call to getPinnedTopics clears this cache first, so after a failed
 * request the list and count are empty.
 */
package com.torrovo.circuit.details.pinnedtopics.model

import com.torrovo.circuit.sdk.model.GetPinnedTopicsResult
import unnamed.PinnedTopic
import unnamed.PinnedTopicsMapper
import unnamed.SpaceService
import unnamed.awaitResultCall
import unnamed.AppLogger.errorWithThrowable
import kotlin.coroutines.cancellation.CancellationException

class PinnedTopicsRepo(private val spaceSvc: SpaceService, private val mapper: PinnedTopicsMapper) {

    val pinnedTopics = mutableListOf<PinnedTopic>()
    var pinnedCount = 0

    // used until the server reports its own limit
    var maxPinnedTopics = 10

    /**
     * On success this returns the repo's own pinnedTopics list rather than a copy, so the next
     * call clears the list the caller holds.
     */
    suspend fun getPinnedTopics(spaceId: String): List<PinnedTopic> {
        try {
            pinnedTopics.clear()
            pinnedCount = 0

            val call = spaceSvc.getPinnedTopics(spaceId)
            val result = call.awaitResultCall<GetPinnedTopicsResult>()

            pinnedTopics.addAll(mapper.map(result))
            pinnedCount = pinnedTopics.size
            // A non-positive limit from the server keeps the current value; for example, 0 leaves
            // the default of 10.
            if (result.maxPinnedTopics > 0) {
                maxPinnedTopics = result.maxPinnedTopics
            }

            pinnedTopics.sort()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            errorWithThrowable("PinnedTopicsRepo", e)
            return emptyList()
        }
        return pinnedTopics
    }

}
