/*
 * Maps an array of ConversationItem to FeedItem values, replaces the repository's feed items with
 * them and returns them as a one-value Observable.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.mirivio.protobuf.conversation.ConversationItem;

import rx.internal.util.ScalarSynchronousObservable;
import rx.functions.Func1;

public final class ItemsUpdateFunction implements Func1 {
    public final InMemoryFeedRepository owner;
    public final String conversationId;
    public final boolean replace;

    @Override
    public final Object call(Object obj) {
        InMemoryFeedRepository repo = this.owner;
        String convId1 = this.conversationId;
        boolean flag = this.replace;
        ConversationItem[] items = (ConversationItem[]) obj;
        Object result;
        // A null array gives an Observable of an empty list and leaves the repository's items and
        // hidden comment ranges as they were.
        if (items == null) {
            List<FeedItem> repoWide = Collections.emptyList();
            return ScalarSynchronousObservable.create(repoWide);
        }
        FeedListItemMapper feedListItemMapper = new FeedListItemMapper(convId1, flag, repo.userSession.getUserId());
        List<FeedItem> feedItems = feedListItemMapper.toFeedItems(Arrays.asList(items));

        // Clear and addAll run under the list's own lock, so any code that locks the list never
        // sees it half filled; hiddenCommentRanges is cleared afterwards, outside that lock.
        synchronized (repo.feedItems) {
            repo.feedItems.clear();
            repo.feedItems.addAll(feedItems);
        }

        repo.hiddenCommentRanges.clear();
        result = ScalarSynchronousObservable.create(feedItems);
        return result;
    }

    public ItemsUpdateFunction(InMemoryFeedRepository repo, String convId1, boolean flag) {
        this.owner = repo;
        this.conversationId = convId1;
        this.replace = flag;
    }
}
