/*
 * Maps an array of conversation items to feed items, splices them into a shared in-memory feed and
 * emits the inserted list as a single-value observable. The presenter, chat id, append flag and
 * cursor are fixed at construction, so one instance serves one insertion request. A non-null array
 * makes call change presenter.insertIndex and presenter.feedItems.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.mirivio.protobuf.conversation.ConversationItem;

import rx.internal.util.ScalarSynchronousObservable;

public final class ConversationInsertFunc implements rx.functions.Func1 {
    public final InMemoryFeedRepository presenter;

    public final String chatId;

    public final boolean append;

    public final String cursor;

    public ConversationInsertFunc(
            InMemoryFeedRepository presenter, String chatId, boolean append, String cursor) {
        this.presenter = presenter;
        this.chatId = chatId;
        this.append = append;
        this.cursor = cursor;
    }

    @Override
    public final Object call(Object object) {
        InMemoryFeedRepository presenter = this.presenter;
        String chatId = this.chatId;
        boolean append = this.append;
        String cursor = this.cursor;
        // The argument must be a ConversationItem array or null; any other type fails with
        // ClassCastException.
        ConversationItem[] items = (ConversationItem[]) object;
        Objects.requireNonNull(presenter);
        ScalarSynchronousObservable observable;
        if (items != null) {
            // Converts the items and inserts them at the position found for the cursor.
            List list = new FeedListItemMapper(chatId, append, presenter.userSession.getUserId()).toFeedItems(Arrays.asList(items));
            presenter.insertIndex = presenter.findIndex(cursor);
            presenter.feedItems.addAll(presenter.insertIndex.intValue(), list);
            observable = ScalarSynchronousObservable.create(list);
        } else {
            // A null array leaves the feed and insertIndex untouched and emits an empty list.
            List list = Collections.emptyList();
            observable = ScalarSynchronousObservable.create(list);
        }
        return observable;
    }
}
