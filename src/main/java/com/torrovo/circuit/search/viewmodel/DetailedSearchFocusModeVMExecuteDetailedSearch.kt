/*
 * Loads a focused topic together with the replies that matched the current search. It runs the
 * detail search for the space, collects matched item ids other than the topic itself, and fetches
 * the topic with those replies into topicResult. A failure at any step stores an empty
 * GetTopicWithRepliesResult rather than null.
 */
package com.torrovo.circuit.search.viewmodel

import com.torrovo.circuit.sdk.model.GetTopicWithRepliesResult
import com.torrovo.circuit.sdk.model.MatchedTopics
import unnamed.AppLogger
import unnamed.RxUtils
import unnamed.FocusedModeSearchViewModel
import unnamed.SpaceTopicId

internal suspend fun FocusedModeSearchViewModel.executeDetailedSearch(searchData: SpaceTopicId) {
        try {
            //Details Search
            AppLogger.info("DetailedSearchFocusModeVM", "executeDetailSearch${searchData.spaceId}")
            RxUtils.awaitResultCall(searchSpaceSvc.executeDetailSearch(searchData.spaceId))
            //Details Search end
            val res: MatchedTopics? = RxUtils.awaitResultCall(searchSpaceSvc.getMatchedTopics(searchData.spaceId, searchData.topicId))
            val matchedTopicIds = mutableListOf<String>()
            //exclude the current topic id
            res?.searchItemContexts?.forEach {
                if(it.itemId != searchData.topicId){
                    matchedTopicIds.add(it.itemId)
                }
            }
            // The collected ids are passed as replyIds, so the fetched topic comes back with those
            // specific replies.
            val data = RxUtils.awaitResultCall(spaceSvc.getTopicWithReplies(searchData.topicId, System.currentTimeMillis(), 6, repliesLimit = 6, replyIds = matchedTopicIds))
            topicResult.value = data

        } catch (ex: Exception) {
            topicResult.value = GetTopicWithRepliesResult()
            AppLogger.errorWithThrowable("DetailedSearchFocusModeVM", ex)
        }
    }
