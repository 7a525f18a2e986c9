/*
 * Serves feed rows to a positional paged list by running repository fetches inside runBlocking,
 * and reports the empty state and loading state through DataSourceCallback. The initial load
 * always fetches from position 0, while later ranges are fetched by offset and limit.
 */
package com.torrovo.circuit.features.content.paging

import androidx.paging.PositionalDataSource
import com.torrovo.circuit.features.content.model.ContentFeedItem
import kotlinx.coroutines.runBlocking
import unnamed.AppLogger
import unnamed.DataSourceCallback

internal class ContentDataSource(private val contentRepositoryWrapper: ContentRepositoryWrapper,
                                 private val dataSourceCallback: DataSourceCallback): PositionalDataSource<ContentFeedItem>() {

    companion object {
        private const val TAG = "ContentDataSource"
    }

    /**
     * Loads run synchronously. A thrown exception is logged and loading hidden, and the callback
     * then receives no result.
     */
    override fun loadInitial(params: LoadInitialParams,
                             callback: LoadInitialCallback<ContentFeedItem>) {
        try {
            runBlocking {
                // Covers everything up to the end of the requested window: start 40 and size 20
                // fetch from 0 with limit 60, so the result is placed at position 0.
                val limit = params.requestedStartPosition + params.requestedLoadSize
                val result = contentRepositoryWrapper.fetchContentItems(0, limit)
                // Only the initial load reports emptiness; range loads never change it.
                dataSourceCallback.setEmpty(result.isEmpty())
                callback.onResult(result, 0)
            }
        } catch (e: Exception) {
            AppLogger.errorWithThrowable(TAG, e)
            dataSourceCallback.hideLoading()
        }
    }

    override fun loadRange(params: LoadRangeParams,
                           callback: LoadRangeCallback<ContentFeedItem>) {
        try {
            runBlocking {
                dataSourceCallback.showLoading()
                val offset = params.startPosition
                // Start 60 with size 20 gives limit 79.
                val limit = params.startPosition + params.loadSize - 1
                val result = contentRepositoryWrapper.fetchContentItems(offset, limit)
                callback.onResult(result)
            }
        } catch (e: Exception) {
            AppLogger.errorWithThrowable(TAG, e)
        } finally {
            // Runs after both success and failure, pairing with showLoading above.
            dataSourceCallback.hideLoading()
        }
    }
}
