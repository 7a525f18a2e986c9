/*
 * Handles a topic-with-replies search result for the focused-mode fragment. On the fragment's
 * initial load, it gathers reply references for the topic and replies that match the search
 * parameters, plus every additional reply. It hands them to the callback and stores them in the
 * detailed-search view model. If any exist, it also seeds the replies storage with the built
 * thread list. On later results, it resends the stored references and restores the selected match
 * and arrow opacity in the search match view.
 */
package com.torrovo.circuit.focusedmode

import com.torrovo.circuit.sdk.model.GetTopicWithRepliesResult
import com.torrovo.circuit.search.model.SearchItemType
import unnamed.Consumer
import unnamed.ReplyReference

class DetailedSearchObserver(
    private val fragment: FocusedModeFragment,
    private val callback: MatchedRepliesCallback
) : Consumer<Any?> {

    override fun accept(result: Any?) {
        if (result == null) return
        // Any non-null result of another type throws ClassCastException here.
        val searchResult = result as GetTopicWithRepliesResult

        if (fragment.initialLoad) {
            val searchParams = fragment.searchParams
            val queryTextMatcher = HasSearchQueryPredicate(searchParams)
            val replyTextMatcher = HasTagPredicate(searchParams)
            val tagMatcher = HasAnySearchQueryPredicate(queryTextMatcher)

            // A tag search checks only tags, and any other search checks only subject and content
            // text.
            val isTagSearch = searchParams.searchType == SearchItemType.SCOPE_TAGS

            val startIds = mutableListOf<ReplyReference>()

            // Add matching topic
            searchResult.topic?.let { topic ->
                val isSubjectMatch = if (!isTagSearch) {
                    (topic.topic?.subject?.let { queryTextMatcher(it) } ?: false
                            || topic.poll?.subject?.let { queryTextMatcher(it) } ?: false
                            || topic.content?.let { queryTextMatcher(it) } ?: false
                            )
                } else false

                val isTagMatch = if (isTagSearch) {
                    tagMatcher(topic.tags) || tagMatcher(topic.contentTags)
                } else false

                if (isSubjectMatch || isTagMatch) {
                    startIds.add(ReplyReference(topic.itemId, topic.creationTime))
                }
            }

            // Null content never matches; replyTextMatcher decides in a tag search, and
            // queryTextMatcher decides otherwise.
            startIds.addAll(searchResult.replies.filter { reply ->
                (reply.content?.let { queryTextMatcher(it) } ?: false
                        && !isTagSearch)
                        || (isTagSearch
                        && reply.content?.let { replyTextMatcher(it) } ?: false)
            }.map {
                ReplyReference(it.itemId, it.creationTime)
            })

            // Additional replies are added without filtering, after the topic and the filtered
            // replies.
            startIds.addAll(searchResult.additionalReplies.map {
                ReplyReference(it.itemId, it.creationTime)
            })

            callback(startIds)

            // A copy is stored so that later results can resend it through the else branch.
            fragment.detailedSearchVM.results = ArrayList(startIds)

            if (startIds.isNotEmpty()) {
                val focusedModeVM = fragment.focusedModeVM
                val initialItems = focusedModeVM.repliesStorage.mapper.buildThreadList(searchResult)
                focusedModeVM.repliesStorage.replaceThreadItems(initialItems)
                focusedModeVM.onInitialRepliesLoaded(null)
            } else {
                fragment.updateLinkPreviews()
            }

        } else {
            callback(fragment.detailedSearchVM.results)

            fragment.binding.searchMatchView.apply {
                val matchedReply = fragment.detailedSearchVM.replyId

                // If no item has the stored replyId, selectedMatch is null and currentMatchIndex
                // becomes -1.
                val selectedMatch = matchedItems.findLast {
                    it.replyId == matchedReply
                }
                currentMatchIndex = matchedItems.indexOf(selectedMatch)
                selectMatch(matchedReply ?: "")

                // Both arrows are reset, then the one at a boundary is dimmed; with a single
                // match, index 0 is also the last, so both dim.
                binding.navigationDown.alpha = 1.0f
                binding.navigationUp.alpha = 1.0f

                if (currentMatchIndex == matchedItems.size -1) {
                    binding.navigationDown.alpha = 0.5f
                }
                if (currentMatchIndex == 0) {
                    binding.navigationUp.alpha = 0.5f
                }
            }
        }
    }
}
