package unnamed

/**
 * Shows or hides the flagged list's pull-to-refresh spinner; posted to the list's SwipeRefreshLayout, so it runs
 * on the main thread after the layout pass.
 */
class RefreshingStateTask(private val fragment: ConversationFlaggedMessagesFragment, private val refreshing: Boolean) : Runnable {
    override fun run() {
        fragment.refreshLayout.isRefreshing = refreshing
    }
}
