package unnamed

import rx.functions.Action1

class UnsubscribeAction<T>(private val viewModel: FlaggedMessagesPresenter) : Action1<T> {

    override fun call(uiResult: T) {

        // The feed reload starts before the feed subscription ends (the next update subscribes
        // again), and uiResult is ignored.
        viewModel.loadFeed()
        viewModel.feedSubscription?.unsubscribe()
    }
}
