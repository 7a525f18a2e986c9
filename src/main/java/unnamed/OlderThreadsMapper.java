/*
 * Turns a batch of server conversation items into feed rows through FeedListItemMapper, using this
 * mapper's title, reply flag and the session's user id, and stores them in the shared repository
 * before emitting them.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.mirivio.protobuf.conversation.ConversationItem;

import rx.Observable;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousObservable;

/**
 * Threads older than the oldest one shown: their rows (each thread followed by its comments) go
 * to the top of the feed.
 */
public final class OlderThreadsMapper implements Func1<ConversationItem[], Observable<List<FeedItem>>> {
    public final InMemoryFeedRepository repository;
    public final String title;
    public final boolean includeReplies;

    public OlderThreadsMapper(InMemoryFeedRepository repository, String title, boolean includeReplies) {
        this.repository = repository;
        this.title = title;
        this.includeReplies = includeReplies;
    }

    @Override
    public Observable<List<FeedItem>> call(ConversationItem[] items) {
        // A null array yields an empty list and leaves feedItems untouched.
        if (items == null) {
            return ScalarSynchronousObservable.create(Collections.<FeedItem>emptyList());
        }
        List<FeedItem> feedItems = new FeedListItemMapper(title, includeReplies, repository.userSession.getUserId())
                .toFeedItems(Arrays.asList(items));
        // Inserted at index 0, the batch keeps its order ahead of existing rows; e.g. 3 new rows
        // before 10 old ones move old row 0 to index 3.
        repository.feedItems.addAll(0, feedItems);
        return ScalarSynchronousObservable.create(feedItems);
    }
}
