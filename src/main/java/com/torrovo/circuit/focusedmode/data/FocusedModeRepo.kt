/*
 * Loads focused-mode thread items from the space service and converts them with the mapper.
 * loadInitial first advances the mapper's lastSeenTime to the space's last read timestamp, then
 * fetches the topic with up to 5 replies, including the given reply ids. loadMore fetches 25
 * replies in a direction from a timestamp. Both log failures and return an empty list.
 */
package com.torrovo.circuit.focusedmode.data

import com.torrovo.circuit.sdk.model.RequestDirection
import unnamed.AppLogger
import unnamed.ThreadListItemMapper
import unnamed.SpaceService
import unnamed.ThreadListItem
import unnamed.await
import kotlin.coroutines.cancellation.CancellationException

class FocusedModeRepo(val spaceSvc: SpaceService, val repliesMapper: ThreadListItemMapper) {

    /**
     * Starts true and is overwritten by each successful load; a failed load leaves it unchanged.
     */
    var hasMoreReplies: Boolean = true

    suspend fun loadInitial(topicId: String, spacesId: String, initialReplyIds: List<String>): List<ThreadListItem> {
        return try {
            val spaceInfo = spaceSvc.getSpace(spacesId).await()
            // Only moves lastSeenTime forward: a stored 100 stays 100 when the space reports 80.
            if (spaceInfo.userData.lastReadTimestamp > repliesMapper.lastSeenTime) {
                repliesMapper.lastSeenTime = spaceInfo.userData.lastReadTimestamp
            }

            val initialItems =
                spaceSvc.getTopicWithReplies(
                    topicId,
                    System.currentTimeMillis(),
                    5,
                    repliesLimit = 5,
                    replyIds = initialReplyIds
                ).await()

            hasMoreReplies = initialItems.hasMoreReplies

            repliesMapper.buildThreadList(initialItems)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLogger.errorWithThrowable("FocusedModeRepo", e)
            emptyList()
        }
    }

    suspend fun loadMore(
        topicId: String,
        direction: RequestDirection,
        timestamp: Long
    ): List<ThreadListItem> {
        return try {
            val list = mutableListOf<ThreadListItem>()

            val response = spaceSvc.getReplies(topicId, timestamp, 25, direction)
                .await()

            hasMoreReplies = response.hasMore

            list.addAll(repliesMapper.toThreadItems(response.items))

            list
        } catch (e: Exception) {
            AppLogger.errorWithThrowable("FocusedModeRepo", e)
            emptyList()
        }
    }
}
