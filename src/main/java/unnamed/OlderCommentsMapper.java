package unnamed;

import java.util.List;

import kotlin.Pair;

import net.mirivio.protobuf.conversation.ConversationArea;

import rx.Observable;
import rx.functions.Func1;
import rx.internal.util.ScalarSynchronousObservable;

/**
 * The older comments of a thread fetched from the server: they go back into the feed right after
 * the thread item, and the result pairs them with the thread's index there.
 */
public final class OlderCommentsMapper implements Func1<ConversationArea.Result.GetThreadCommentsResult, Observable<Pair<List<FeedCommentItem>, Integer>>> {
    public final InMemoryFeedRepository repository;
    public final ToggleControl feedThread;
    public final String threadId;

    public OlderCommentsMapper(InMemoryFeedRepository repository, ToggleControl feedThread, String threadId) {
        this.repository = repository;
        this.feedThread = feedThread;
        this.threadId = threadId;
    }

    @Override
    public Observable<Pair<List<FeedCommentItem>, Integer>> call(ConversationArea.Result.GetThreadCommentsResult result) {
        List<FeedCommentItem> comments = repository.with(result);
        int index = repository.feedItems.indexOf(feedThread);
        if (index > -1) {
            repository.feedItems.addAll(index + 1, comments);
        }
        feedThread.setExpanded(false);
        repository.loadedThreadIds.add(threadId);
        repository.flaggedIndex = index;
        return ScalarSynchronousObservable.create(new Pair<List<FeedCommentItem>, Integer>(comments, index));
    }
}
