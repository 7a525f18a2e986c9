package unnamed

/**
 * Uses the same tag as ConversationItemErrorLogger, so both failures log together.
 */
object SyncErrorLogger : Callback<Any?> {
	override fun call(`object`: Any?) {
		val errorTag = "SelectedConversationItemPresenter"
		AppLogger.errorWithThrowable(errorTag, `object` as Throwable)
	}
}
