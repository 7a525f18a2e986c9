/*
 * Keeps one conversation's feed as a synchronized list of items, with threads followed by their
 * comments, and tracks for each thread how its run of comments is shown. Data comes from feedStore
 * caches and queries and from apiService; Rx mappers such as ItemsUpdateFunction,
 * OlderThreadsMapper and ConversationInsertFunc receive this repository and work on its list.
 * Threads are found by a linear scan over five item types in findThreadItem. Per-thread state
 * lives in threadCommentCounts, pendingThreadIds, hiddenCommentRanges and loadedThreadIds, and
 * markThreadPending, collapseThread, collapseThreads, takePendingThreadItems and
 * getOlderCachedComments move a thread between them; only the list itself is synchronized.
 */
package unnamed;

import com.torrovo.circuit.adapters.FeedListItemType;
import com.torrovo.circuit.ncm.feed.search.json.ItemData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import net.mirivio.protobuf.conversation.Conversation;
import net.mirivio.protobuf.conversation.ConversationArea;
import net.mirivio.protobuf.conversation.ConversationItem;
import net.mirivio.protobuf.user.User;

import rx.internal.util.ScalarSynchronousObservable;
import rx.Observable;
import rx.Single;

public class InMemoryFeedRepository implements FeedRepository
{
    public final List<FeedItem> feedItems;
    public final FeedServiceApi feedStore;
    public final UserSession userSession;
    /**
     * Per thread id, the thread's feed item and how many comment items follow it; collapseThread
     * removes that many items after it and getOlderCachedComments puts cached ones back.
     */
    public HashMap<String, Pair<FeedItem, Integer>> hiddenCommentRanges = new HashMap<>();
    /**
     * Thread ids touched since the last takePendingThreadItems, which empties the set.
     */
    public Set<String> pendingThreadIds = new HashSet<>();
    /**
     * Per-thread comment counts; hasPendingCount treats only a positive value as pending, and
     * stashThread moves the count into hiddenCommentRanges.
     */
    public Map<String, Integer> threadCommentCounts = new HashMap<>();
    /**
     * Thread ids for which getOlderCachedComments returns an empty list at once;
     * getCommentsForThread takes an id back out.
     */
    public Set<String> loadedThreadIds = new HashSet<>();
    /**
     * -1 means unset; markUnreadAfter writes it only while it is unset, and reloadFeed,
     * replaceItems and getOlderCachedComments overwrite it.
     */
    public volatile Integer flaggedIndex = -1;
    public volatile Conversation conversation;
    /** Where getLatestThreads inserted its last page of threads (-1 before the first). */
    public volatile Integer insertIndex = -1;
    public final MobileConversationService apiService;
    
    public InMemoryFeedRepository(final MobileConversationService apiService, FeedServiceApi feedStore, UserSession userSession)
    {
        // The wrapper synchronizes each single call on the list.
        this.feedItems = Collections.synchronizedList(new ArrayList<FeedItem>());
        this.apiService = apiService;
        this.feedStore = feedStore;
        this.userSession = userSession;
    }


    @Override
    public FeedItem addComment(String conversationId, String threadId, String threadText, boolean isVoicemail) {
        // The store builds the comment item for the current user id.
        return feedStore.getItem(conversationId, threadId, threadText, isVoicemail, userSession.getUserId());
    }

    @Override
    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    @Override
    public boolean isLoadComplete() {
        return feedStore.isEnabled();
    }

    // Flags every item newer than the given time; remembers the first one if no index is set yet.
    @Override
    public int markUnreadAfter(long lastReadTime) {
        int firstUnreadIndex = -1;
        for (int x = 0; x < feedItems.size(); x++) {
            FeedItem item = feedItems.get(x);
            // Only a strictly later time counts as unread, so an item created exactly at
            // lastReadTime is marked read.
            boolean unread = lastReadTime < item.creationTime;
            item.read = !unread;
            // With creation times 10, 20 and 30, lastReadTime 15 and flaggedIndex -1, items 1 and
            // 2 become unread and both flaggedIndex and the result become 1.
            if (unread && flaggedIndex == -1) {
                flaggedIndex = x;
                firstUnreadIndex = x;
            }
        }
        // Stays -1 when nothing is unread, and also when flaggedIndex was already set, even though
        // items were still marked unread.
        return firstUnreadIndex;
    }


    @Override
    public List<FeedItem> createFeedItems(ConversationItem item, String conversationId, boolean isNewlyCreated) {
        // A null user id is replaced before it reaches createFeedListItem.
        String localUserId = userSession.getUserId() != null ? userSession.getUserId() : "";
        // The thread item goes first and its comments follow in order, so index 0 of the result is
        // always the thread.
        List items = CollectionUtils.mutableListOf(new ConversationItem[] {item});
        List<ConversationItem> comments = item.getComments();
        items.addAll(comments);
        int size = items.size();
        ArrayList<FeedItem> feedItems = new ArrayList<>(size);
        for (int x = 0; x < size; x++) {
            feedItems.add(FeedListItemsKt.createFeedListItem((ConversationItem) items.get(x), conversationId, true, isNewlyCreated, localUserId));
        }
        return feedItems;
    }

    @Override
    public Observable<Pair<List<FeedCommentItem>, Integer>> getCommentsForThread(String threadId) {
        // Clearing both marks lets getOlderCachedComments work on this thread again and drops any
        // stashed range before the fresh fetch.
        if(loadedThreadIds.contains(threadId)) {
            loadedThreadIds.remove(threadId);
            hiddenCommentRanges.remove(threadId);
        }

        ToggleControl feedThread = findThreadItem(threadId);
        AppLogger.info("InMemoryFeedRepository","getOlderComments: threadId: "+ threadId + " feedThread: " + feedThread);
        if (feedThread != null) {
            final int index = feedItems.indexOf(feedThread);
            // The item right after the thread bounds the query: with the thread at index 4 and
            // item 5 created at 1000, the store is asked for comments with end time 1000; a thread
            // at the end of the list gives 0.
            FeedItem nextFeedItem = index + 1 < feedItems.size() ? feedItems.get(index+1) : null;
            long endTime = nextFeedItem != null? nextFeedItem.creationTime: 0;

            return feedStore.getThreadComments(feedThread.getConversationId(), threadId, endTime , 0).flatMap(new OlderCommentsMapper(this, feedThread, threadId));
        } else {
            AppLogger.warning("InMemoryFeedRepository", TextHelper.concatStrings("getOlderComments: no feedThread found for threadId ", threadId));
            // A missing thread yields one emission of an empty list with 0, then completion.
            return ScalarSynchronousObservable.create(new Pair<List<FeedCommentItem>, Integer>(Collections.<FeedCommentItem>emptyList(), 0));
        }
    }

    @Override
    public Pair<List<FeedCommentItem>, Integer> getOlderCachedComments(String threadId, String localUserId, boolean isUserAccount) {
        ToggleControl feedThread = findThreadItem(threadId);
        AppLogger.info("InMemoryFeedRepository", "getOlderCachedComments: threadId: " + threadId + " feedThread: " + feedThread);
        // Checked before the thread is tested for null, so a loaded thread returns -1 even if it
        // has left the list.
        if(loadedThreadIds.contains(threadId)) {
            return new Pair<List<FeedCommentItem>, Integer>(Collections.<FeedCommentItem>emptyList(), -1);
        }
        if (feedThread != null) {
            // Cached items in store order; the first is skipped below and the comments after it
            // are used.
            List<FeedItem> feedList = toFeedItems(feedThread.getConversationId(), threadId, localUserId, isUserAccount, false, userSession.getUserId());

            feedThread.setExpanded(false);
            List comments = Collections.emptyList();
            Pair<FeedItem, Integer> range = hiddenCommentRanges.get(feedThread.getThreadId());
            // With a stashed count of 3 the cache needs at least 4 items; items 1 to 3 are
            // inserted right after the thread, whose index becomes flaggedIndex.
            if(range != null &&  feedList.size() >= range.getSecond() + 1) {
                comments = feedList.subList(1, range.getSecond() +1);
                final int index = feedItems.indexOf(feedThread);
                feedItems.addAll(index+1, comments);
                flaggedIndex = index;
                int commentCount = comments.size();
                // Raises a positive pending count by the number inserted; a count that is not
                // positive is left alone.
                if(hasPendingCount(threadId)) {
                    adjustCommentCount(threadId, commentCount);
                }

            } else {
                // Without a usable range the thread is marked loaded, so the next call returns at
                // once; this call returns an empty list with the current flaggedIndex.
                loadedThreadIds.add(feedThread.getThreadId());
            }

            return new Pair<List<FeedCommentItem>, Integer>(comments, flaggedIndex);

        } else {
            AppLogger.info("InMemoryFeedRepository", TextHelper.concatStrings("getOlderCachedComments: no feedThread found for threadId: ", threadId));
            return new Pair<List<FeedCommentItem>, Integer>(Collections.<FeedCommentItem>emptyList(), -1);
        }
    }

    @Override
    public Observable<List<FeedItem>> getFeedItems(final String conversationId, final String flaggedItemId, final String localUserId, final boolean isUserAccount)
    {

        // A null flaggedItemId passes a null id array rather than an empty one.
        String[] threadIds = flaggedItemId != null? new String[] {flaggedItemId}: null;
        AppLogger.info("InMemoryFeedRepository", "getFeedItems: conversation ID: " + conversationId + " flaggedItemId = " + flaggedItemId);
        Observable observable =
                feedStore.getItemsByIds(conversationId, threadIds);

        // ItemsUpdateFunction, given this repository, turns the store's result into feed items.
        return observable.flatMap(new ItemsUpdateFunction(this, localUserId, isUserAccount));
    }

    @Override
    public Pair<List<FeedItem>, Integer> reloadFeed(String conversationId, String flaggedItemId, String userId, boolean isUserAccount) {
        // Comments are fetched and the owner is the current user; the whole list is then replaced.
        final List<FeedItem> items = toFeedItems(conversationId, flaggedItemId, userId, isUserAccount, true, userSession.getUserId());
        feedItems.clear();
        feedItems.addAll(items);
        // The last index, or -1 when the new list is empty.
        flaggedIndex = feedItems.size() - 1;
        return new Pair<>(items, flaggedIndex);
    }

    @Override
    public Pair<List<FeedItem>, Integer> replaceItems(List<FeedItem> items) {
        // Same replacement as reloadFeed but with the caller's items; the returned pair holds the
        // caller's own list.
        feedItems.clear();
        feedItems.addAll(items);
        flaggedIndex = feedItems.size() - 1;

        return new Pair<>(items, flaggedIndex);
    }

    @Override
    public List<FeedItem> toFeedItems(String conversationId, String flaggedItemId, String localUserId, boolean isUserAccount, boolean fetchComments, String ownerId) {
        List<ConversationItem> comments = new ArrayList<>();
        ConversationItem[] conversationItems = feedStore.getThreadItemsFromCache(conversationId, flaggedItemId);
        // An empty cache result returns this immutable empty list.
        List<FeedItem> feedItems = Collections.<FeedItem>emptyList();
        if (conversationItems.length != 0)
        {
            for (ConversationItem item : conversationItems)
            {
                String threadId = item.getParentItemId();
                // Any item with a non-empty parent id counts as a comment.
                if (threadId != null && threadId.length() != 0)
                {
                    comments.add(item);
                }
            }
            // All comments are attached to the first cached item, yet every cached item, comments
            // included, still becomes a feed item below.
            conversationItems[0].setComments(comments);
            feedItems = new ArrayList<>(conversationItems.length);
            for(ConversationItem conversationItem : conversationItems) {
                feedItems.add(FeedListItemsKt.createFeedListItem(conversationItem, conversationId, fetchComments, isUserAccount, ownerId));
            }
        }

        return feedItems;
    }

    @Override
    public Observable<ConversationItem> syncItem(String conversationId, ItemData data) {

        // The single item is sent in a one-element array, each returned item is emitted
        // separately, and an error is replaced by the value from ItemErrorFallback.INSTANCE.
        Observable<ConversationItem> conversationItemObservable = ConversationUtils.toObservable(apiService.syncThreadItems(conversationId, new ItemData[]{data}, true))
                .flatMap(Observable::from).onErrorReturn(ItemErrorFallback.INSTANCE);

        return conversationItemObservable;
    }



    @Override
    public void markFeedRead(String conversationId) {
        feedStore.markRead(conversationId);
    }

    @Override
    public  void insertItem(FeedItem item, int index) {
        // index may equal the size, which appends; any other out-of-range index is ignored and the
        // thread is not marked.
        if (index > -1 && index <= feedItems.size())
        {
            feedItems.add(index, item);
            markThreadPending(item.getThreadId(), true);
        }
    }

    @Override
    public void insertItems(List<FeedItem> items, int index, String cachedUserId) {
        if (index > -1 && index <= feedItems.size())
        {
            feedItems.addAll(index, items);
        }
        // Runs whether or not the items were added; an empty list throws IndexOutOfBoundsException
        // here.
        String threadId = items.get(0).getThreadId();
        // The count is raised only when cachedUserId differs from the first item's thread id; a
        // null cachedUserId throws NullPointerException.
        markThreadPending(threadId, !cachedUserId.equals(threadId));
    }

    @Override
    public void updateItem(FeedItem item, int index) {
        // Replacing needs an existing slot, so index must be below the size.
        if (index > -1 && index < feedItems.size())
        {
            feedItems.set(index, item);
        }
    }

    @Override
    public void appendItems(final List<FeedItem> items, int index) {

        // Same bounds as insertItems, without any pending-thread bookkeeping.
        if (index > -1 && index <= feedItems.size())
        {
            feedItems.addAll(index, items);
        }
    }

    @Override
    public Observable<Pair<List<FeedCommentItem>, Integer>> getOlderComments(String threadId, String localUserId, int pageSize, long startTime, long endTime) {

        ToggleControl feedThread = findThreadItem(threadId);
        if (feedThread != null)
        {
            String conversationId = feedThread.getConversationId();

            // The caller chooses the window; as in getCommentsForThread the end time is passed
            // before the start time, and CachedCommentsMapper pages the result by pageSize.
            return feedStore.getThreadComments(conversationId, threadId, endTime, startTime).flatMap(new CachedCommentsMapper(this, threadId, localUserId, pageSize));

        }
        else
        {
            AppLogger.warning("InMemoryFeedRepository", TextHelper.concatStrings("getOlderComments: no feedThread found for threadId ", threadId));
           return ScalarSynchronousObservable.create(new Pair<List<FeedCommentItem>, Integer>(Collections.<FeedCommentItem>emptyList(), 0));
        }
    }

    @Override
    public Observable<List<FeedItem>> getOlderThreads(String conversationId, List<FeedItem> items, String localUserId, boolean isUserAccount) {
        FeedItem ref = null;
        for(FeedItem feedItem: items) {
            // reference is the first item or the last comment directly following it
            if(ref == null || feedItem.getItemType() == FeedListItemType.COMMENT) {
                ref = feedItem;
            }else {
                break;
            }
        }
        // For items thread A, comment A1, comment A2, thread B the reference is A2, so older
        // threads are requested from A2's time; an empty list gives 0.
        long timestamp = ref != null? ref.creationTime: 0;
        AppLogger.info("InMemoryFeedRepository","getOlderThreads: conversation ID: " + conversationId + " timestamp = " + timestamp);

        Observable observable =
                feedStore.getRecentItems(conversationId, timestamp);

        // OlderThreadsMapper receives this repository and turns the store's result into feed
        // items.
        Observable<List<FeedItem>> listObservable = observable.flatMap(new OlderThreadsMapper(this, localUserId, isUserAccount));

        return listObservable;
    }

    @Override
    public Observable<List<FeedItem>> getLatestThreads(String conversationId, String localUserId, String userAccountId, boolean isUserAccount, Long startTime, Long endTime) {
        Observable observable = feedStore.getItemsPage(localUserId, startTime, 25, 0, endTime);
        // ConversationInsertFunc gets this repository to place the page; findIndex and insertIndex
        // serve that placement.
        return observable.flatMap(new ConversationInsertFunc(this, userAccountId, isUserAccount, conversationId));
    }

    @Override
    public boolean isThreadCollapsed(String threadId) {
        ToggleControl feedThread = findThreadItem(threadId);
        // A thread that is not in the list reads as false.
        return feedThread != null? feedThread.isExpanded2(): false;
    }



    @Override
    public void collapseThreads(Set<String> threadIds) {
        for(String threadId: threadIds)  {
            ToggleControl feedThread = findThreadItem(threadId);
            if(feedThread != null) {
                boolean replaced = !pendingThreadIds.contains(threadId);
                boolean stashed = hiddenCommentRanges.containsKey(threadId);
                boolean wasPlaying = !feedThread.isPlaying();
                boolean replyPending = feedThread.isPlaying() && !feedThread.isExpanded2();
                // restore holds only when the thread was not yet pending, has a stashed range, and
                // either isPlaying or isExpanded2 is false.
                boolean restore = replaced && stashed  && (wasPlaying || replyPending);
                int pendingCount = restore? hiddenCommentRanges.get(threadId).getSecond(): 0;

                pendingThreadIds.add(threadId);
                // With restore false this adds 0, which still writes 0 when the thread had no
                // positive count.
                adjustCommentCount(threadId, pendingCount);

                // By the end every thread found is pending, unchecked and unstashed; ids with no
                // thread item are skipped.
                findThreadItem(threadId).setChecked(false);
                hiddenCommentRanges.remove(threadId);

            }
        }
    }

    @Override
    public Integer collapseThread(String threadId) {
        ToggleControl feedThread = findThreadItem(threadId);
        int count = 0;
        if(feedThread != null) {
            feedThread.setExpanded(true);
            // A positive count that is not yet pending is first turned into a stashed range of
            // that size.
            if(hasPendingCount(threadId) && !pendingThreadIds.contains(threadId)) {
                stashThread(threadId, feedThread);
            }
            if(hiddenCommentRanges.containsKey(threadId)) {
                // With the stored thread item at index 7 and a count of 3, items 8 to 10 are
                // cleared in place.
                int commentIndex = feedItems.indexOf(hiddenCommentRanges.get(threadId).getFirst());
                count = hiddenCommentRanges.get(threadId).getSecond();
                feedItems.subList(commentIndex + 1, commentIndex + 1 + count).clear();
                count = hiddenCommentRanges.get(threadId).getSecond();
                // A stash in this call removes the count, so this applies only to a count that
                // stayed positive, which is then lowered by the number removed.
                if(hasPendingCount(threadId)) {
                    adjustCommentCount(threadId, -count);
                }

            }
        }
        // The range stays in hiddenCommentRanges, which lets getOlderCachedComments reinsert the
        // same number; the result is 0 when the thread or the range is missing.
        return count;
    }

    @Override
    public Conversation getConversation() {
        return conversation;
    }

    @Override
    public void loadConversation(String conversationId, final FeedRepository.ConversationListener callback) {
        try {
            // Blocks until the fetch finishes; any exception, including a ClassCastException from
            // a callback of another type, is logged and not rethrown.
            conversation = CoroutineUtils.fetchConversation(apiService, conversationId).result();
            // The callback is reached only with a non-null conversation.
            if (conversation != null)
            {
                ((ConversationUpdateListener) callback).onConversation(conversation);
            }
        }
        catch (Exception ex)
        {
            AppLogger.errorWithThrowable("InMemoryFeedRepository", ex);
        }
    }

    /**
     * Where the newer threads of getLatestThreads go: right after the item with this id, or at the
     * end of the feed when no item has it.
     */
    public final int findIndex(String itemId) {
        int index = indexOfItem(itemId);
        // With ten items and the id at index 3 this gives 4; a missing id gives 10.
        return index == -1 ? feedItems.size() : index + 1;
    }

    public final int indexOfItem(String threadId) {
        for(int  x=0; x < feedItems.size(); x++) {
            FeedItem item  = feedItems.get(x);
            // Matches items of any type by id and returns the first match; an item with a null id
            // throws NullPointerException.
            if(item.getItemId().equals(threadId)) {
                return  x;
            }
        }
        return -1;
    }

    public final ToggleControl findThreadItem(String threadId) {
        for (Iterator iterator = feedItems.iterator(); iterator.hasNext();) {
            FeedItem feedItem = (FeedItem)iterator.next();
            // Threads, call start and end items, voicemails and whiteboard directs count as thread
            // items, and the first one with the id wins.
            boolean isThread = FeedListItemType.THREAD == feedItem.getItemType() ||
                    FeedListItemType.RTC_CALL_ENDED == feedItem.getItemType() ||
                    FeedListItemType.RTC_CALL_STARTED == feedItem.getItemType() ||
                    FeedListItemType.VOICE_MAIL == feedItem.getItemType() || FeedListItemType.DIRECT_WITH_WHITEBOARD == feedItem.getItemType();

            if(isThread && threadId.equals(feedItem.getItemId())) {
                // Every item of these five types must implement ToggleControl, or this cast fails.
                return  (ToggleControl) feedItem;
            }
        }
        return null;
    }

    @Override
    public void clearFeed() {
        // Pending ids, comment counts, loaded ids, the conversation and insertIndex all survive a
        // clear.
        feedItems.clear();
        hiddenCommentRanges.clear();
        flaggedIndex = -1;
    }

    @Override
    public List<FeedItem> takePendingThreadItems() {
        final List<FeedItem> pendingItems = new ArrayList<>(pendingThreadIds.size());
        for(Iterator<String> it = pendingThreadIds.iterator(); it.hasNext(); ) {
            String threadId = it.next();
            // Ids whose thread has left the list are skipped, but the clear below still drops
            // them.
            ToggleControl feedThread = findThreadItem(threadId);
            if(feedThread == null) {
                continue;
            }
            // Must run before the stash below, because stashThread removes the count this tests;
            // one thread can pass both checks.
            if(hasPendingCount(threadId) && !feedThread.isPlaying()) {
                feedThread.setChecked(true);
                loadedThreadIds.add(threadId);
                // Threads returned here are also marked loaded.
                pendingItems.add((FeedItem) feedThread);
            }
            // A positive count on a thread whose isExpanded2 is false is moved into a stashed
            // range.
            if(!feedThread.isExpanded2() && hasPendingCount(threadId)) {
                stashThread(threadId, feedThread);
                feedThread.setChecked(true);
            }
        }
        // Every pending id is consumed once, whether or not it was returned.
        pendingThreadIds.clear();
        return pendingItems;
    }

    public final boolean hasPendingCount(String threadId) {
        // Missing, zero and negative counts all read as not pending.
        return threadCommentCounts.containsKey(threadId) && threadCommentCounts.get(threadId) > 0;
    }

    public final void markThreadPending(String threadId, boolean adjustCommentCount) {
        ToggleControl feedThread = findThreadItem(threadId);
        // A thread that is not in the list is not marked pending at all.
        if(feedThread == null) {
            return ;
        }
        pendingThreadIds.add(threadId);
        if(adjustCommentCount) {
            adjustCommentCount(threadId, 1);
        }
        // For a playing thread any stashed range is dropped as it is unchecked.
        if (feedThread.isPlaying())
        {
            feedThread.setChecked(false);
            feedThread.setExpanded(true);
            hiddenCommentRanges.remove(feedThread.getThreadId());
        }
    }

    public final void adjustCommentCount(String threadId, int countIncrement) {
        // Only a positive count is added to; a missing, zero or negative one is overwritten, so 2
        // plus 1 gives 3 but -1 plus 1 gives 1.
        if(hasPendingCount(threadId)) {
            Integer count = threadCommentCounts.get(threadId);
            if(count != null) {
                threadCommentCounts.put(threadId, count + countIncrement);
            } else {
                threadCommentCounts.put(threadId, countIncrement);
            }
        } else {
            threadCommentCounts.put(threadId, countIncrement);
        }

    }

    public final void stashThread(String threadId, ToggleControl feedThread) {

        // Unboxing needs an entry; callers check hasPendingCount first, and a missing entry throws
        // NullPointerException.
        int commentCount = threadCommentCounts.get(threadId);
        hiddenCommentRanges.put(threadId, new Pair<FeedItem, Integer>((FeedItem) feedThread, commentCount));
        feedThread.setChecked(true);
        // The count now lives only in the range, and the thread is marked loaded.
        threadCommentCounts.remove(threadId);
        loadedThreadIds.add(threadId);

    }

    public final List<FeedCommentItem> with(ConversationArea.Result.GetThreadCommentsResult commentsResult)
    {
        // A null result gives an empty list; otherwise each comment is wrapped, in order.
        if(commentsResult != null) {
            List<ConversationItem> conversationItems = commentsResult.getComments();
            ArrayList<FeedCommentItem> comments = new ArrayList<>(conversationItems.size());
            for (ConversationItem item: conversationItems) {
                comments.add(new FeedCommentItem(item));
            }
            return comments;
        }
        return Collections.<FeedCommentItem>emptyList();
    }

    @Override
    public Single<ConversationItem> getThreadItem(final String conversationId, String itemId) {
        // ThreadItemMapper receives this repository and shapes the fetched item.
        return ConversationUtils.toSingle(apiService.getItemById(conversationId, itemId)).map(new ThreadItemMapper(this));
    }


    @Override
    public Single<Pair<Conversation, User>> observeConversation(String conversationId) {
        // The cached conversation is paired with its user through ConversationUserLoader and
        // UserPairMapper; toSingle signals an error unless exactly one pair is emitted.
        return ConversationUtils.observeConversationFromCache(apiService, conversationId).concatMap(new ConversationUserLoader(this)).flatMap(new UserPairMapper(this)).toSingle();
    }
 
    @Override
    public Single<Pair<Conversation, User>> loadConversationWithUser(final String conversationId) {
        // Same chain as observeConversation, but it starts from a fresh fetch through apiService
        // instead of the cache.
        Observable observable = ConversationUtils.toObservable(CoroutineUtils.fetchConversation(apiService, conversationId));

        Observable userObservable = observable.concatMap(new ConversationUserLoader(this));

        Observable userPairObservable = userObservable.flatMap(new UserPairMapper(this));

        return userPairObservable.toSingle();
    }
}
