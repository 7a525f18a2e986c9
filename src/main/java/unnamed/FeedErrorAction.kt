/*
 * Error callback for a feed subscription that logs the throwable's message and posts null feed
 * items to the view model; T must be a Throwable or the cast fails.
 */
package unnamed

import rx.functions.Action1

class FeedErrorAction<T>(private val viewModel: FeedViewModel) : Action1<T> {

    override fun call(throwable: T) {
        AppLogger.error("FeedViewModel", (throwable as Throwable).message)
        viewModel.feedItems.postValue(null)
    }
}
