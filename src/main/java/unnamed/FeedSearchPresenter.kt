/*
 * Moves the feed to a search hit. When the hit's item is already among the loaded items, the view
 * highlights the matched files and scrolls to it. Otherwise the item is fetched for the
 * conversation on a background scheduler and handed to CommentSearchCallback, and errors go to
 * SearchErrorLogger.
 */
package unnamed

import com.torrovo.circuit.ncm.feed.search.json.ItemData
import rx.subscriptions.CompositeSubscription

class FeedSearchPresenter(
    private val feedView: FeedView,
    private val conversationId: String?,
    private val interactor: FeedInteractor,
    private val schedulers: SchedulerProvider
) : FeedContract {

    /**
     * Collects the fetch subscriptions that onNavigationIndexChanged starts.
     */
    private val compositeSubscription = CompositeSubscription()

    override fun onNavigationIndexChanged(
        itemData: ItemData,
        matchedFileIDs: List<String>,
        items: List<FeedItem>
    ) {
        AppLogger.info(TAG, "onNavigationIndexChanged to ${itemData.itemId}")
        // Item ids are compared ignoring case; -1 means the hit is not among the given items,
        // which triggers a fetch.
        val index = items.indexOfFirst {
            it.itemId.equals(itemData.itemId, true)
        }
        if (index != -1) {
            feedView.showSearchResult(itemData.itemId, matchedFileIDs)
            feedView.scrollToPosition(index)
        } else {
            // Without a conversation id nothing can be fetched, so the navigation request is only
            // logged and dropped.
            if (conversationId.isNullOrEmpty()) {
                AppLogger.warning(TAG, "The Conversation Id must be not null or empty")
            } else {
                // subscribeOn and observeOn both get the background scheduler. Results go to CommentSearchCallback,
                // errors to SearchErrorLogger, and the subscription is kept in
                // compositeSubscription.
                interactor.conversationSvc
                    .getSyncItems(conversationId, arrayOf(itemData), true)
                    .toObservable()
                    .flatMap(ConversationArrayMapper)
                    .adapt()
                    .first()
                    .toSingle()
                    .subscribeOn(schedulers.background())
                    .observeOn(schedulers.background())
                    .subscribe(
                        CommentSearchCallback(
                            feedPresenter = this,
                            matchedFileIDs = matchedFileIDs,
                            items = items
                        ), SearchErrorLogger
                    )
                    .addTo(compositeSubscription)
            }
        }

    }

    companion object {
        private const val TAG = "SearchPresenter"
    }
}
