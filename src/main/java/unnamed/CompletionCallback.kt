package unnamed

/**
 * Told how a request to change a topic's mark (pinned or not) ended, so the row shows the state
 * the server now has.
 */
interface CompletionCallback {
    fun onPinned()
    fun onUnpinned()
}
