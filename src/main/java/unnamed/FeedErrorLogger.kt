/*
 * Logs each callback item's message as a warning; a non-Throwable item makes the cast throw.
 */
package unnamed

object FeedErrorLogger : Callback<Any> {
    override fun call(item: Any) {
        AppLogger.warning("FeedViewModel", (item as Throwable).message)
    }
}
