package unnamed

import rx.functions.Action1

class UnsubscribeAction<T>(private val viewModel: UserProfilePresenter) : Action1<T> {

    override fun call(uiResult: T) {

        // The feed reload starts before job is unsubscribed, and uiResult is ignored.
        viewModel.loadFeed()
        viewModel.job?.unsubscribe()
    }
}
