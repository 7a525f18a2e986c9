/*
 * Keeps a growing in-memory list of flagged messages and serves index ranges from it.
 * fetchFlaggedItems fetches another page only when the requested end index lies past the cached
 * list and the last page reported more. The next page continues from the saved cursor, and
 * loadNewFlaggedItems turns raw results into display models through mapResultItems, which looks up
 * all creators in one batch. addItemById, removeItem and reloadCache edit the same list, cursor
 * and flag under the same mutex.
 */
package com.torrovo.circuit.flagged.paging

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.torrovo.circuit.details.model.SpaceSubType
import com.torrovo.circuit.sdk.model.RequestDirection
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.mirivio.protobuf.space.SpaceArea
import unnamed.AppLogger
import unnamed.UserSearchService
import unnamed.DataStore
import unnamed.FlaggedMessage
import unnamed.ResultCall
import unnamed.SpaceItemFormatter
import unnamed.SpannableUtil
import unnamed.TextHelper
import unnamed.awaitResultCall
import unnamed.ConversationUtils
import unnamed.getRootCauseMessage

class FlaggedMessagesRepository(
    private val spaceSvc: DataStore,
    private val userSvc: UserSearchService,
    private val mapper: SpaceItemFormatter
) {

    /**
     * Guards items, hasMore and searchPointer; loadNewFlaggedItems takes no lock itself, so each
     * caller in this class calls it while holding this one.
     */
    private val mutex = Mutex()
    private val items: MutableList<FlaggedMessage> = mutableListOf()
    private var hasMore: Boolean = true
    /**
     * Cursor from the last loaded page, passed back to continue paging; it is null before the
     * first load and after reloadCache.
     */
    private var searchPointer: String? = null

    suspend fun fetchFlaggedItems(from: Int, to: Int): List<FlaggedMessage> {
        require(from >= 0 && to >= 0 && from <= to)
        var result: List<FlaggedMessage> = emptyList()
        mutex.withLock {
            if (items.lastIndex < to && hasMore) {
                loadNewFlaggedItems(to, searchPointer)
            }

            if (from <= items.lastIndex) {
                // With 5 cached items (lastIndex 4), from 2 and to 10 give coerceIn(2, 4) = 4 and
                // toIndex 5, returning items 2 to 4; toList copies them so later list edits do not
                // show through.
                val toIndex = to.coerceIn(from, items.lastIndex) + 1
                result = items.subList(from, toIndex).toList()
            }
        }

        return result
    }

    suspend fun loadNewFlaggedItems(to: Int, lastSearchPointer: String?) {
        // Asks only for the gap past the cache: with lastIndex 4 and to 10 the limit is 6.
        val n = if (items.isEmpty()) to else to - items.lastIndex
        // On failure executeOrNull logs and yields null, and the early return leaves cache, flag
        // and cursor as they were, so the next call retries the same page.
        val result = spaceSvc.getFlaggedItems(
            timestamp = System.currentTimeMillis(),
            direction = RequestDirection.BEFORE,
            cursor = lastSearchPointer,
            limit = n
        ).executeOrNull() ?: return

        val mapped = mapResultItems(result.items)
        // A non-empty page that maps to nothing, as when the user lookup fails, is dropped without
        // advancing the cursor, so it is requested again later.
        if (mapped.isEmpty() && result.items.isNotEmpty()) return
        items.addAll(mapped)
        hasMore = result.hasMore
        searchPointer = result.searchPointer
    }

    suspend fun mapResultItems(data: List<SpaceArea.Result.GetFlaggedItemsResult.FlaggedItemResult>): List<FlaggedMessage> {
        // zip pairs items and users by position and stops at the shorter list, so items beyond the
        // returned users are left out.
        val ids = data.map { it.item.creatorId }
        return userSvc.getUsersByIds(ids).executeOrNull()?.let { users ->
            data.zip(users) { fItem, user ->
                val spc = fItem.space
                val i = fItem.item
                FlaggedMessage(
                    itemId = i.itemId,
                    preview = if (mapper.hasParentTopic(fItem)) {
                        val html = "<inject/>${i?.content ?: ""}"
                        SpannableString(TextHelper.fromHtml(mapper.tagHandler, html, null)).apply {
                            SpannableUtil.pseudoBold(this)
                        }
                    } else {
                        mapper.getItemSubject(i)
                    },
                    spaceTitle = if (mapper.hasParentTopic(fItem)) {
                        val s = mapper.getItemSubject(fItem.parentTopic)
                        SpannableStringBuilder(s)
                            .append(" - ")
                            .append(spc.name)
                            .apply {
                                // The bold span covers only the parent topic subject, from 0 to
                                // its length, not the separator or the space name.
                                setSpan(SpaceItemFormatter.boldSpan, 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                    } else {
                        spc.name
                    },
                    lastContentCreationTime = mapper.timestampFormatter.format(
                        when (ConversationUtils.toSpaceSubType(i.subType)) {
                            SpaceSubType.TOPIC -> i.topic.lastContentCreationTime
                            SpaceSubType.POLL -> i.poll.lastContentCreationTime
                            SpaceSubType.QUESTION -> i.question.lastContentCreationTime
                            SpaceSubType.WIKI_PAGE_CONTENT -> i.wikiPageContent.lastContentCreationTime
                            else -> null
                        } ?: i.creationTime
                    ),
                    creator = user,
                    itemType = ConversationUtils.toSpaceSubType(i.subType),
                    iconType = ConversationUtils.getSpaceIconType(i),
                    spaceId = spc.spaceId,
                    topicId = if (mapper.hasParentTopic(fItem)) {
                        // For an item with a parent topic, topicId is the parent's id and
                        // parentTopicId holds the item's own id; otherwise topicId is the item's
                        // id and parentTopicId is null.
                        fItem.parentTopic.itemId
                    } else {
                        i.itemId
                    },
                    parentTopicId = if (mapper.hasParentTopic(fItem)) {
                        i.itemId
                    } else {
                        null
                    }
                )
            }
        }.orEmpty()
    }

    suspend fun addItemById(itemId: String) {
        mutex.withLock {
            spaceSvc.getFlaggedItemsByIds(listOf(itemId)).executeOrNull()?.let {
                val newItems = mapResultItems(it)
                // Only the first mapped result is inserted, at index 0, which shifts every cached
                // index by one; an id already in the list is not checked for.
                newItems.firstOrNull()?.let { item ->
                    items.add(0, item)
                }
            }
        }
    }

    suspend fun removeItem(itemId: String) {
        mutex.withLock {
            // Removes every entry carrying this id, not just the first.
            items.removeAll { it.itemId == itemId }
        }
    }

    suspend fun reloadCache() {
        mutex.withLock {
            // Refetches as many items as were cached, starting again from a null cursor: 12 cached
            // items give loadNewFlaggedItems(12, null) on an empty list, so the limit is 12. An
            // empty cache fetches nothing.
            val size = items.size
            if (size != 0) {
                items.clear()
                hasMore = true
                searchPointer = null
                loadNewFlaggedItems(size, null)
            }
        }
    }

    /**
     * Turns any Exception thrown while awaiting the call into null after logging its root cause
     * message, so callers test for null instead of catching.
     */
    suspend fun <D : Any> ResultCall<D>.executeOrNull(): D? {
        return try {
            awaitResultCall()
        } catch (e: Exception) {
            AppLogger.error(TAG, e.getRootCauseMessage())
            null
        }
    }

    private companion object {
        const val TAG = "FlaggedMessagesRepo"
    }
}
