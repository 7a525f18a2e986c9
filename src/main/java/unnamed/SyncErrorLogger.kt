/*
 * Logs errors from the navigation chain, with their throwable, under the presenter's tag.
 */
package unnamed

object SyncErrorLogger : Callback<Throwable> {
	override fun call(`object`: Throwable) {
		AppLogger.errorWithThrowable("SelectedConversationItemPresenter", `object`)
	}
}
