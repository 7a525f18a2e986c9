package unnamed

/**
 * Logs under the presenter's tag. The argument must be a Throwable, or the cast throws.
 */
object ConversationItemErrorLogger : Callback<Any?> {
	override fun call(`object`: Any?) {
		val errorTag = "SelectedConversationItemPresenter"
		AppLogger.errorWithThrowable(errorTag, `object` as Throwable)
	}
}
