/*
 * Serves flagged messages to the Paging library by position, blocking on the repository's fetch
 * and reporting loading progress to the listing callback. Initial loads always begin at index 0.
 */
package com.torrovo.circuit.flagged.paging

import androidx.paging.PositionalDataSource
import kotlinx.coroutines.runBlocking
import unnamed.AppLogger
import unnamed.FlaggedMessage
import unnamed.TopicListingCallback

class FlaggedMessagesDataSource(private val flaggedMessagesRepo: FlaggedMessagesRepository,
                                private val dataSourceCallback: TopicListingCallback) :
        PositionalDataSource<FlaggedMessage>() {

    companion object {
        private const val TAG = "FlaggedMessagesDataSource"
    }

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<FlaggedMessage>) {
        try {
            runBlocking {
                // With requestedStartPosition 20 and requestedLoadSize 10, end is 30, so
                // fetchFlaggedItems(0, 30) runs and its result is placed at position 0.
                val end = params.requestedStartPosition + params.requestedLoadSize

                val initialData = flaggedMessagesRepo.fetchFlaggedItems(0, end)
                dataSourceCallback.onLoadingStateChanged(initialData.isEmpty())
                callback.onResult(initialData, 0)
            }
        } catch (e: Exception) {
            // On failure the error is only logged and onResult is never called.
            AppLogger.errorWithThrowable(TAG, e)
        }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<FlaggedMessage>) {
        try {
            runBlocking {
                dataSourceCallback.onLoadingStarted()
                val start = params.startPosition
                // For startPosition 30 and loadSize 10, end is 39.
                val end = start + params.loadSize - 1

                val items = flaggedMessagesRepo.fetchFlaggedItems(start, end)
                callback.onResult(items)
            }
        } catch (e: Exception) {
            AppLogger.errorWithThrowable(TAG, e)
        } finally {
            // Runs whether the fetch succeeds or throws.
            dataSourceCallback.onLoadingFinished()
        }
    }
}
