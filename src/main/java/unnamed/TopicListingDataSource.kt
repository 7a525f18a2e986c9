/*
 * Pages topics of one conversation, 38 at a time with dividers. loadInitial fetches the first
 * page. The last topic's parentItemLastReplyTime then becomes the cursor that loadAfter sends as
 * creationTime, and the result's hasOlderTopics decides whether loadAfter requests more. Each
 * request tells dataSourceCallback when loading starts and when it finishes, on success and on
 * error alike. Every subscription joins compositeSubscription so they can be unsubscribed
 * together.
 */
package unnamed

import net.mirivio.protobuf.conversation.ConversationArea.Result.GetConversationTopicsResult
import rx.subscriptions.CompositeSubscription
import unnamed.Topic

class TopicListingDataSource(
    val conversationId: String,
    val conversationSvc: MobileConversationService,
    val dataSourceCallback: TopicListingCallback,
    avatarFactory: AvatarFactory,
) : PagingDataSource<Topic>() {

    val compositeSubscription = CompositeSubscription()
    val topicMapper = ConversationTopicMapper(avatarFactory)

    /**
     * Holds 0 until a non-empty page arrives, and falls back to 0 when the last mapped topic is
     * null or has no time.
     */
    private var lastCreationTime = 0L
    /**
     * Stays false until the first page's result arrives, so a loadAfter before that does nothing.
     */
    private var hasOlderTopics = false

    override fun loadInitial(
        params: LoadInitialParams,
        callback: LoadInitialCallback<Topic>
    ) {
        // Paired with onLoadingFinished in the success handler or in TopicFirstPageErrorHandler.
        dataSourceCallback.onLoadingStarted()
        addToCompositeSubscription(
            conversationSvc.buildTopicsAsync(
                mapOf(
                    "convId" to conversationId,
                    "numberOfTopics" to 38,
                    "addDividers" to true
                )
            ).withDefaults().subscribe({ getConversationTopicsResult: GetConversationTopicsResult ->
                val firstPage =
                    topicMapper.mapTopics(getConversationTopicsResult.conversationTopics)

                if (firstPage.isNotEmpty()) {
                    lastCreationTime = firstPage[firstPage.size - 1]?.parentItemLastReplyTime ?: 0L
                }
                // Passes true when the first page is empty, so the caller can show an empty state.
                dataSourceCallback.onLoadingStateChanged(firstPage.isEmpty())
                hasOlderTopics = getConversationTopicsResult.hasOlderTopics
                dataSourceCallback.onLoadingFinished()
                // The page is delivered at position 0 with no total count, after loading is
                // already marked finished.
                callback.onResult(firstPage, 0)
            }, TopicFirstPageErrorHandler()
            ), compositeSubscription
        )
    }

    override fun loadAfter(
        params: LoadParams,
        callback: LoadCallback<Topic>
    ) {
        // Returns without calling the callback or any loading notification, which ends paging.
        if (!hasOlderTopics) {
            return
        }
        dataSourceCallback.onLoadingStarted()

        addToCompositeSubscription(
            conversationSvc.getOlderTopics(
                mapOf(
                    "convId" to conversationId,
                    "numberOfTopics" to 38,
                    "addDividers" to true,
                    "creationTime" to lastCreationTime
                )
            ).withDefaults().subscribe({ getConversationTopicsResult: GetConversationTopicsResult ->

                val firstTopic = getConversationTopicsResult.conversationTopics[0]

                // A first element with no parentItem is taken as a divider, and its mapped entry
                // is dropped. For example, 5 server topics starting with a divider give subList(1,
                // 5), which keeps 4. This relies on mapTopics returning one entry per server
                // topic.
                val topics: List<Topic?> = //case where there is a divider on the first element
                    if (firstTopic.parentItem == null) {
                        //remove extra divider
                        val topicsFromServer = getConversationTopicsResult.conversationTopics
                        val mapTopics =
                            topicMapper.mapTopics(topicsFromServer)
                        mapTopics.subList(1, topicsFromServer.size)
                    } else {
                        topicMapper.mapTopics(getConversationTopicsResult.conversationTopics)
                    }

                if (topics.isNotEmpty()) {
                    lastCreationTime = topics[topics.size - 1]?.parentItemLastReplyTime ?: 0L
                }

                // The flag from this result decides whether the next loadAfter sends a request.
                hasOlderTopics = getConversationTopicsResult.hasOlderTopics
                dataSourceCallback.onLoadingFinished()
                callback.onResult(topics)
            }, TopicNextPageErrorHandler()
            ), compositeSubscription
        )
    }

    /**
     * Logs the error and ends loading but gives the paging callback no result, so no first page is
     * shown.
     */
    internal inner class TopicFirstPageErrorHandler :
        Callback<Throwable> {
        override fun call(throwable: Throwable) {
            AppLogger.errorWithThrowable("TopicListingDataSource", throwable)
            dataSourceCallback.onLoadingFinished()
        }
    }

    /**
     * Same as the first-page handler: loading ends, and the paging callback gets nothing for this
     * page.
     */
    internal inner class TopicNextPageErrorHandler :
        Callback<Throwable> {
        override fun call(throwable: Throwable) {
            AppLogger.errorWithThrowable("TopicListingDataSource", throwable)
            dataSourceCallback.onLoadingFinished()
        }
    }
}
