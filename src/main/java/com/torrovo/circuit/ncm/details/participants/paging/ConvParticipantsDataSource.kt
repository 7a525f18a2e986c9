/*
 * Adapts participant loading to a positional paging source: loadInitial fetches the first page
 * from position 0, and loadRange fetches later pages. Both block the calling thread with
 * runBlocking while repositoryWrapper suspends. Progress is reported through dataSourceCallback,
 * and exceptions are logged instead of being passed to the paging callback.
 */
package com.torrovo.circuit.ncm.details.participants.paging

import kotlinx.coroutines.runBlocking

import unnamed.AppLogger
import unnamed.ConvParticipantItem
import unnamed.PagingDataSource
import unnamed.TopicListingCallback
import unnamed.getRootCauseMessage

/**
 * Data source for managing conversation participants.
 *
 * @see PagingDataSource
 */
class ConvParticipantsDataSource(private val repositoryWrapper: ConvParticipantsRepositoryWrapper,
                                 private val dataSourceCallback: TopicListingCallback) :
    PagingDataSource<ConvParticipantItem>() {

    /**
     * Loads initial data.
     *
     * @param params   initial params
     * @param callback callback that receives result
     */
    override fun loadInitial(params: LoadInitialParams,
                             callback: LoadInitialCallback<ConvParticipantItem>) {
        // An empty first page is reported as true to onLoadingStateChanged. A thrown exception
        // also reports true and leaves callback without any result.
        try {
            runBlocking {
                val items = repositoryWrapper.loadParticipants(0, params.requestedLoadSize)

                dataSourceCallback.onLoadingStateChanged(items.isEmpty())

                callback.onResult(items, 0)
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, getRootCauseMessage(e))
            dataSourceCallback.onLoadingStateChanged(true)
        }
    }

    /**
     * Load next page.
     *
     * @param params   range params
     * @param callback callback that receives result
     */
    override fun loadRange(params: LoadRangeParams,
                           callback: LoadRangeCallback<ConvParticipantItem>) {
        try {
            runBlocking {
                val startPosition = params.startPosition
                // Ranges that start before one load size are not loaded here. For example, start
                // 10 with load size 20 returns at once, while start 20 proceeds. In the
                // early-return case onLoadingStarted is never called.
                if (startPosition < params.loadSize) return@runBlocking

                dataSourceCallback.onLoadingStarted()

                val loadCount = params.loadSize

                val items = repositoryWrapper.loadParticipants(startPosition, loadCount)

                callback.onResult(items)
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, getRootCauseMessage(e))
        } finally {
            // This runs after every loadRange call, including the early return and failures, so
            // onLoadingFinished can arrive without a preceding onLoadingStarted.
            dataSourceCallback.onLoadingFinished()
        }
    }

    companion object {
        private const val TAG = "ConvParticipantsDataSource"
    }
}
