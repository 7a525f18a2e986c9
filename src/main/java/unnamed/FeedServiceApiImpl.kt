/*
 * Serves FeedServiceApi from MobileConversationService. Page, id, recent and thread-comment
 * lookups return the service's Observables unchanged apart from scheduling. getItem and
 * getThreadItemsFromCache read the cache synchronously, and getItem falls back to a blocking
 * getItemById call. markRead runs without a result, and its errors are only logged.
 * loadFlaggedItems maps cached flagged items on the computation scheduler, blocking per item to
 * resolve its conversation title and parent, then delivers one list on the main scheduler.
 */
package unnamed

import com.torrovo.circuit.R
import com.torrovo.circuit.sdk.services.v2.ThreadItemsFallbackMapper
import net.mirivio.protobuf.conversation.Conversation
import net.mirivio.protobuf.conversation.ConversationArea
import net.mirivio.protobuf.conversation.ConversationItem
import net.mirivio.protobuf.user.User
import rx.Observable
import rx.functions.Func1
import rx.subscriptions.CompositeSubscription

/**
 * Every Observable from MobileConversationService is wrapped by ConversationUtils.schedule before it is
 * returned.
 */
class FeedServiceApiImpl(
    private val conversationSvc: MobileConversationService,
    private val schedulers: SchedulerProvider,
    private val appResources: AppResources
) :
    FeedServiceApi {

    /**
     * Keeps the markRead subscriptions referenced; the loadFlaggedItems subscription is not added
     * here.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * Evaluated on each read, so it turns true only once the shared conversation load state
     * reports completion.
     */
    override val isEnabled: Boolean
        get() {
            return ConversationLoadState.isConversationsLoadCompleted
        }

    /**
     * markRead success handler; the returned count is ignored.
     */
    object NoopIntegerAction : Callback<Int?> {
        override fun call(arg: Int?) {

        }
    }

    /**
     * markRead failure handler, so errors are logged under the class tag and go no further.
     */
    object ErrorLogger : Callback<Throwable> {
        override fun call(arg: Throwable) {
            AppLogger.errorWithThrowable("FeedServiceApiImpl", arg)
        }
    }

    override fun getItemsByIds(
        conversationId: String,
        itemIds: Array<String>?
    ): Observable<Array<ConversationItem?>?> {
        // A null id array becomes an empty array, so the service always receives a non-null array
        // along with the fixed 25 and 3.
        return ConversationUtils.schedule(
            conversationSvc.buildFeedAsync(
                conversationId,
                25,
                3,
                itemIds ?: emptyArray()
            )
        )
    }

    override fun getItemsPage(
        convId: String,
        fromTime: Long,
        pageSize: Int,
        pageOffset: Int,
        toTime: Long
    ): Observable<Array<ConversationItem?>?> {
        return ConversationUtils.schedule(
            conversationSvc.getOlderThreads(
                convId,
                fromTime,
                pageSize,
                pageOffset,
                toTime
            )
        )
    }

    override fun markRead(conversationId: String) {
        // conversationId is non-null here, so this skips only an empty id, and no request is made.
        if (conversationId.isNullOrEmpty()) {
            return
        }

        // The result is dropped and failures are only logged.
        subscriptions.add(
            ConversationUtils.schedule(
                conversationSvc.markItemsAsRead(
                    conversationId
                )
            ).subscribe(NoopIntegerAction, ErrorLogger)
        )
    }

    /**
     * Builds one FeedItem per cached flagged item and hands the full list to listener in a single
     * call, on the main thread (the listener updates the flagged list's views).
     */
    override fun loadFlaggedItems(localUser: User, listener: FeedServiceApi.ResultListener<List<FeedItem>>) {
        // The single cached array is flattened into non-null items, each is mapped to a FeedItem,
        // and toList gathers them again. The listener therefore gets one list when the source
        // completes, and an empty list when there are no flagged items.
        ConversationUtils.schedule(conversationSvc.getAllCachedFlaggedItems())
            .subscribeOn(schedulers.computationScheduler)
            // The calls' results come back on the main thread; the items are mapped off it.
            .observeOn(schedulers.computationScheduler)
            .flatMap(ConversationItemsToObservable)
            .map { item ->
                val convId = item.convId
                // Blocks this computation thread until the cached conversation lookup yields; a
                // null result leads to the untitled label below.
                val conversationObservable =
                    ConversationUtils.observeConversationFromCache(conversationSvc, convId)
                val conversation: Conversation? = BlockingResult(conversationObservable).get()
                val parentItemId = item.parentItemId

                // Looks in the cache first, then falls back to a blocking getItemById; items
                // without a parent id get a null parent.
                val parent: ConversationItem? = if (parentItemId != null) {
                    var parent = conversationSvc.getItemFromCache(convId, parentItemId).sync
                    if (parent == null) {
                        parent = BlockingResult(
                            ConversationUtils.schedule(conversationSvc.getItemById(convId, parentItemId))
                        ).get()
                    }
                    parent
                } else null

                // The untitled resource string is used when the conversation is null or its topic
                // is null or empty. Otherwise the conversation is non-null, so the !! holds.
                ConversationUtils.createFeedItemForUser(
                    item,
                    localUser,
                    if (conversation?.topic.isNullOrEmpty()) appResources.getString(R.string.res_UntitledConference) else conversation!!.topic,
                    parent
                )
            }
            .toList()
            .observeOn(schedulers.mainScheduler)
            .subscribe(FlaggedItemsCallback(listener), ThreadErrorLogger)
    }

    class FlaggedItemsCallback(private val listener: FeedServiceApi.ResultListener<List<FeedItem>>) : Callback<List<FeedItem>> {
        /**
         * Always passes false as the second argument together with the mapped list.
         */
        override fun call(arg: List<FeedItem>?) {
            listener.onResult(arg, false)
        }
    }

    /**
     * Error handler for loadFlaggedItems; when it runs, the listener is not called.
     */
    object ThreadErrorLogger : Callback<Throwable> {
        override fun call(throwable: Throwable?) {
            AppLogger.errorWithThrowable(
                "FeedServiceApiImpl",
                throwable!!
            )
        }
    }

    object ConversationItemsToObservable : Func1<Array<ConversationItem?>?, Observable<ConversationItem>> {
        override fun call(conversationItems: Array<ConversationItem?>?): Observable<ConversationItem> {
            // Drops a null array and null entries; for example [a, null, b] emits a then b, and a
            // null array completes with nothing.
            return Observable.from(conversationItems.orEmpty().filterNotNull())
        }
    }

    override fun getRecentItems(conversationId: String, since: Long): Observable<Array<ConversationItem?>?> {
        // In getOlderThreads argument order this is fromTime = since, pageSize 25, pageOffset 3
        // and toTime 0.
        return ConversationUtils.schedule(
            conversationSvc.getOlderThreads(conversationId, since, 25, 3, 0)
        )
    }

    override fun getThreadItemsFromCache(conversationId: String, threadId: String): Array<ConversationItem> {
        // Reads the thread from the cache synchronously and returns the result of
        // ThreadItemsFallbackMapper over it.
        return ThreadItemsFallbackMapper(conversationSvc.getThreadItemsFromCache(
            conversationId,
            threadId
        ).sync)
    }

    override fun getItem(conversationId: String, itemId: String, label: String?, includeNames: Boolean, parentLabel: String?): FeedItem? {
        // Tries the cache first; on a miss, the caller blocks until getItemById yields.
        var item = conversationSvc.getItemFromCache(conversationId, itemId).sync
        if (item == null) {
            item = BlockingResult(ConversationUtils.schedule(conversationSvc.getItemById(conversationId, itemId))).get()
        }

        // Null when neither the cache nor the fetch yields an item. Otherwise label, includeNames
        // and parentLabel pass through, with false fixed as the third argument.
        val feedItem: FeedItem? = item?.run {
            return@run ConversationUtils.createFeedListItem(this, label, false, includeNames, parentLabel)
        }
        return feedItem
    }

    override fun getThreadComments(convId: String, parentItemId: String, startTime: Long, endTime: Long): Observable<ConversationArea.Result.GetThreadCommentsResult?> {
        // Passes a fixed count of 25 ahead of the startTime to endTime range.
        return ConversationUtils.schedule(
            conversationSvc.expandThread(
                convId,
                parentItemId,
                25, startTime, endTime
            )
        )
    }
}
