package unnamed

class FeedViewModelErrorHandler(private val viewModel: FeedViewModel) : Callback<Throwable> {
    override fun call(arg: Throwable) {
        // On failure observers receive null; a non-Throwable argument throws first.
        val error = arg
        AppLogger.error(FeedViewModel::class.java.simpleName, error.message)
        viewModel.conversationAndUser.postValue(null)
    }
}
