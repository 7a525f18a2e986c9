/*
 * Logs a failed load and posts null to conversationAndUser, so observers get an empty value
 * instead of stale data.
 */
package unnamed

class FeedViewModelErrorHandler(private val viewModel: FeedViewModel) : Callback<Throwable> {
    override fun call(arg: Throwable) {
        AppLogger.error(FeedViewModel::class.java.simpleName, arg.message)
        viewModel.conversationAndUser.postValue(null)
    }
}
