package unnamed;

import java.util.List;

import kotlin.Pair;

import net.mirivio.protobuf.conversation.ConversationArea;

import rx.Observable;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousObservable;

/**
 * A page of comments between two loaded replies of a thread: they go into the feed after the reply
 * [itemId], and the result pairs them with the position the caller shows them at.
 */
public final class CachedCommentsMapper implements Func1<ConversationArea.Result.GetThreadCommentsResult, Observable<Pair<List<FeedCommentItem>, Integer>>> {
    public final InMemoryFeedRepository repository;
    public final String threadId;
    public final String itemId;
    public final int position;

    public CachedCommentsMapper(InMemoryFeedRepository repository, String threadId, String itemId, int position) {
        this.repository = repository;
        this.threadId = threadId;
        this.itemId = itemId;
        this.position = position;
    }

    @Override
    public Observable<Pair<List<FeedCommentItem>, Integer>> call(ConversationArea.Result.GetThreadCommentsResult result) {
        List<FeedCommentItem> comments = repository.with(result);
        int index = repository.indexOfItem(itemId);
        if (index > -1) {
            repository.feedItems.addAll(index + 1, comments);
        }
        return ScalarSynchronousObservable.create(new Pair<List<FeedCommentItem>, Integer>(comments, position));
    }
}
