package com.torrovo.circuit.ncm.telephony.calllog.presentation.paging

import com.torrovo.circuit.ncm.telephony.calllog.presentation.items.UtcCallMsg
import com.torrovo.circuit.sdk.model.CallLogQueryData
import com.torrovo.circuit.sdk.model.GetCallHistoryResult
import com.torrovo.circuit.util.VisibilityStateData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import net.mirivio.protobuf.call_log.CallLogItem
import java.util.concurrent.ExecutionException
import unnamed.CoroutineDispatchers
import unnamed.CallLogListItem
import unnamed.AppLogger
import unnamed.MobilePhoneCallLogService
import unnamed.AppResourcesHolder
import unnamed.RxUtils
import unnamed.TimestampDividerItem

/**
 * Responsible for loading and holding paged call log items with appropriate
 * separators(Date dividers)
 *
 *
 * @param phoneCallLogService: call log service to fetch more paged data
 * @param groupsConverter: utility class to prepare paged call log as utc items with separators
 * @param appVisibilityState: to prevent call log fetching while app is hidden
 * @param dispatchers: coroutine dispatcher holder providing the dispatcher for loading call log items and converting them to utc items
 */

class CallLogRepository(
    private val phoneCallLogService: MobilePhoneCallLogService,
    private val groupsConverter: AppResourcesHolder,
    private val appVisibilityState: VisibilityStateData,
    dispatchers: CoroutineDispatchers
) {
    // pointer value needed to fetch more items as paged data
    private var pagePointer: Long? = null

    private val dispatcher: CoroutineDispatcher = dispatchers.defaultDispatcher
    // call log items
    private val logItems = mutableListOf<CallLogItem>()
    // call log items with date dividers
    private val feedItems = mutableListOf<CallLogListItem>()
    // guarantees the atomicity of call log items and feed items modifications
    private val mutex = Mutex()
    /**
     * Starts true so the first fetch always queries the service.
     */
    private var hasMore = true

    /**
     * Transforms the [logItems] and adds timestamp dividers between the call log groups
     *
     * @return [List] of [CallLogListItem], or null if the loading failed
     */
    private suspend fun createFeedItems(logItems: List<CallLogItem>): List<CallLogListItem>? {
        return try {
            withContext(dispatcher) {
                val feedGroups = RxUtils.awaitResultCall(
                    phoneCallLogService.createFeedGroups(logItems)
                )
                val feedItems = mutableListOf<CallLogListItem>()
                feedGroups.forEachIndexed { index, feedGroup ->
                    if (index != 0) {
                        feedItems.add(TimestampDividerItem(feedGroup.timestamp))
                    }
                    feedGroup.items.forEach { callLogItem ->
                        feedItems.add(
                            UtcCallMsg(
                                callLogItem = callLogItem,
                                appResources = groupsConverter.appResources
                            )
                        )
                    }
                }
                return@withContext feedItems
            }
        } catch (e: ExecutionException) {
            AppLogger.error(TAG, RxUtils.getRootCauseMessageUnquoted(e))
            null
        }
    }

    /**
     * Loads items more items from server if cache doesn't have them (and server has them) and
     * returns all cached items in the range given by [from] and [to]
     *
     * @param from - beginning of the range [from..to]
     * @param to - ending of the range [from..to]
     */
    suspend fun fetchFeedItems(from: Int, to: Int): List<CallLogListItem> {
        // Throws IllegalArgumentException for negative or reversed bounds.
        require(to >= 0 && from >= 0 && to >= from)

        var result: List<CallLogListItem> = emptyList()
        // The lock is held across the service calls, so concurrent callers run one after another
        // and each sees what the previous one cached.
        mutex.withLock {
            if (feedItems.lastIndex < to && hasMore) {
                // Counts feed items, dividers included. An empty cache with to = 19 asks for 19
                // items; with lastIndex = 9 and to = 19 it asks for 10 more.
                val itemsCount = if (feedItems.isEmpty()) to else to - feedItems.lastIndex
                val fetchedLogItems = loadLogItems(itemsCount, pagePointer)

                if (fetchedLogItems != null) {
                    // Works on a copy, so if grouping fails then logItems, feedItems and the page
                    // pointer are left untouched.
                    val logItems = logItems.toMutableList()
                    logItems.addAll(fetchedLogItems.items)
                    val feedItems = createFeedItems(logItems)
                    if (feedItems != null) {
                        // Pagination state advances only after both the load and the grouping
                        // succeed; otherwise the next call retries from the same pointer.
                        appendResult(fetchedLogItems)
                        this.feedItems.clear()
                        this.feedItems.addAll(feedItems)
                    }
                }
            }
            // A start past the cached end, for example when loading was skipped while hidden,
            // yields an empty list.
            if (from <= feedItems.lastIndex) {
                // subList's end is exclusive, hence the +1, and the clamp stops at the cached end.
                // from = 5, to = 30, lastIndex = 12 returns items 5..12. toList copies, so later
                // cache changes don't reach the caller.
                result = feedItems.subList(from, to.coerceIn(from, feedItems.lastIndex) + 1).toList()
            }
        }
        return result
    }

    /**
     * Loads [itemsCount] from server starting with [paginator] value.
     * If app invisible to user loading isn't fired
     *
     * @param itemsCount - desired number of items
     * @param paginator - pagination handler to identify starting point
     * @return [GetCallHistoryResult] result contains loaded items and repositories meta data
     */
    private suspend fun loadLogItems(itemsCount: Int, paginator: Long?): GetCallHistoryResult? {
        // Returning null makes every caller keep its current cache unchanged.
        if (!appVisibilityState.isVisible()) return null
        return try {
            withContext(dispatcher) {
                RxUtils.awaitResultCall(
                    phoneCallLogService.getCallHistoryItems(CallLogQueryData(
                        numberOfResults = itemsCount,
                        pagePointer = paginator)
                    )
                )
            }
        } catch (e: ExecutionException) {
            AppLogger.error(TAG, RxUtils.getRootCauseMessageUnquoted(e))
            null
        }
    }

    /**
     * Invalidates the repository with the latest service items with the keeping the amount of loaded items
     */
    suspend fun reloadFeedCache() {
        mutex.withLock {
            // Requests as many items as are cached now, starting again from the first page.
            val result = loadLogItems(
                logItems.size,
                null
            ) ?: return
            // Nothing is cleared until both the load and the grouping succeed, so a failure keeps
            // the old cache.
            val feedItems = createFeedItems(result.items) ?: return
            logItems.clear()
            this.feedItems.clear()
            // appendResult below overwrites both with the values from the result.
            hasMore = true
            pagePointer = null

            appendResult(result)
            this.feedItems.addAll(feedItems)
        }
    }

    /**
     * Appends loaded items to the [logItems] and updates repositories pagination meta data
     *
     * @param result - meta data contains loaded items and repositories meta data(pagePointer, hasMore)
     */
    private fun appendResult(result: GetCallHistoryResult) {
        logItems.addAll(result.items)
        hasMore = result.hasMore
        pagePointer = result.pagePointer
    }

    /**
     * Reflects a call log item change in the repository - addition, update or removing
     *
     * @param actionOnCallLogCache - one of actions for CallLog item Add|Update|Remove
     */
    suspend fun updateCallLogItems(actionOnCallLogCache: (MutableList<CallLogItem>) -> Unit) {
        mutex.withLock {
            // The action mutates a copy that is committed only if regrouping succeeds, so a
            // failure discards the change.
            val cachedList = logItems.toMutableList()
            // updates repositories items in accordance with current event
            actionOnCallLogCache(cachedList)
            // regroup the repository as a list with proper separators
            val feedItems = createFeedItems(cachedList) ?: return
            this.logItems.clear()
            this.logItems.addAll(cachedList)

            this.feedItems.clear()
            this.feedItems.addAll(feedItems)
        }
    }

    companion object {
        const val TAG = "CallLogRepository"
    }
}
