package unnamed

/**
 * Logs a failed item fetch under the presenter's tag.
 */
object ConversationItemErrorLogger : Callback<Throwable> {
	override fun call(`object`: Throwable) {
		AppLogger.errorWithThrowable("SelectedConversationItemPresenter", `object`)
	}
}
