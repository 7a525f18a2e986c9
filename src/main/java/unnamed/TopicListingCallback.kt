package unnamed

/**
 * What a paged list's data source reports to its screen: whether the first page came back empty,
 * and when a further page starts and finishes loading.
 */
interface TopicListingCallback {
    fun onLoadingStateChanged(isEmpty: Boolean)

    fun onLoadingStarted()

    fun onLoadingFinished()
}
