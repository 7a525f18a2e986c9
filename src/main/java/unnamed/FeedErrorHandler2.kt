package unnamed

class FeedErrorHandler2(private val viewModel: FeedViewModel) : Callback<Any?> {
    override fun call(arg: Any?) {
        // On failure observers receive null; a non-Throwable argument throws first.
        val error = arg as Throwable
        AppLogger.error(FeedViewModel::class.java.simpleName, error.message)
        viewModel.conversationAndUser.postValue(null)
    }
}
