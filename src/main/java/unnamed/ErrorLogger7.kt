package unnamed

internal class ErrorLogger7<T : Any?> : Callback<T> {
    override fun call(errorString: T) {
        AppLogger.errorWithThrowable(
            "SelectedConversationItemPresenter",
            errorString as Throwable
        )
    }

    companion object {
        val instance = ErrorLogger7<Any?>()
    }
}
