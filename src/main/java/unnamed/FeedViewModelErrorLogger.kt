/*
 * Logs only a Throwable's message under the FeedViewModel tag.
 */
package unnamed

object FeedViewModelErrorLogger : Callback<Any?> {
	override fun call(`object`: Any?) {
		val errorTag = "FeedViewModel"
		val errorData = `object` as Throwable
		// Just log the message.
		AppLogger.error(errorTag, errorData.message)
	}
}
