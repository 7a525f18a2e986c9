package unnamed

import unnamed.AppLogger.error

import java.util.Collections

/**
 * ErrorHandler for triggering post value for feed items
 */
internal class FeedErrorHandler<T>(private val viewModel: FeedViewModel) : Callback<T> {
    /**
     * arg must be a Throwable; the feed is replaced with an empty list so observers receive an
     * empty feed instead of nothing.
     */
    override fun call(arg: T) {
        error(TAG, (arg as Throwable).message)
        viewModel.feedItems.postValue(ItemListSection(Collections.emptyList()))
    }

    companion object {
        /**
         * Tag for logging
         */
        private const val TAG = "FeedViewModel"
    }
}
