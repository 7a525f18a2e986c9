/*
 * Logs each received value as a throwable under one fixed tag; any other value makes the cast
 * throw.
 */
package unnamed

internal class ThreadCommentLoadErrorLogger<T : Any?> : Callback<T> {
    override fun call(errorString: T) {
        AppLogger.errorWithThrowable(
            "SelectedConversationItemPresenter",
            errorString as Throwable
        )
    }

    companion object {
        val instance = ThreadCommentLoadErrorLogger<Any?>()
    }
}
