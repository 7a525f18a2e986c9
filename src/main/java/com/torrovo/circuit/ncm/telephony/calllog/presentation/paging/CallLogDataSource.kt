/*
 * Supplies call log items to the Paging library as a positional source, running the repository's
 * suspending fetch inside runBlocking on the paging thread and reporting loading progress to the
 * listing callback. The initial load always starts at position 0, and later loads fill the ranges
 * that follow.
 */
package com.torrovo.circuit.ncm.telephony.calllog.presentation.paging

import androidx.paging.PositionalDataSource
import kotlinx.coroutines.runBlocking
import unnamed.AppLogger
import unnamed.CallLogListItem
import unnamed.TopicListingCallback

class CallLogDataSource(
    private val callLogRepository: CallLogRepository,
    private val dataSourceCallback: TopicListingCallback
) : PositionalDataSource<CallLogListItem>() {

    companion object {
        private const val TAG = "CallLogDataSource"
    }

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<CallLogListItem>
    ) {
        try {
            runBlocking {
                // The second argument reaches the end of the requested window, e.g. start 40 and
                // size 20 give 0 and 60, so the first page also includes the positions before the
                // requested start.
                val data = callLogRepository.fetchFeedItems(
                    0,
                    params.requestedStartPosition + params.requestedLoadSize
                )

                // Passes true when the fetch returned nothing.
                dataSourceCallback.onLoadingStateChanged(data.isEmpty())
                callback.onResult(data, 0)
            }
        } catch (e: Exception) {
            // Failures are only logged, so the callback gets no result for this load.
            AppLogger.errorWithThrowable(TAG, e)
        }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<CallLogListItem>) {
        try {
            runBlocking {
                dataSourceCallback.onLoadingStarted()
                // Here the end is the range's last index, e.g. start 20 and size 10 request 20 and
                // 29.
                val data = callLogRepository.fetchFeedItems(
                    params.startPosition, params.startPosition + params.loadSize - 1
                )
                dataSourceCallback.onLoadingFinished()

                callback.onResult(data)
            }
        } catch (e: Exception) {
            AppLogger.errorWithThrowable(TAG, e)
        }
    }
}
