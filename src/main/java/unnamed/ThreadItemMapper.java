package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.mirivio.protobuf.conversation.ConversationItem;

import rx.functions.Func1;

/**
 * A thread's item as fetched by id, given the comments of the thread that the feed store has
 * cached, so that its feed rows show them.
 */
public final class ThreadItemMapper implements Func1<ConversationItem, ConversationItem> {
    public final InMemoryFeedRepository repository;

    public ThreadItemMapper(InMemoryFeedRepository repository) {
        this.repository = repository;
    }

    @Override
    public ConversationItem call(ConversationItem item) {
        if (item == null || !item.getComments().isEmpty()) {
            return item;
        }
        List<ConversationItem> comments = new ArrayList<>();
        for (ConversationItem cached : repository.feedStore.getThreadItemsFromCache(item.getConvId(), item.getItemId())) {
            if (item.getItemId().equals(cached.getParentItemId())) {
                comments.add(cached);
            }
        }
        item.setComments(comments);
        return item;
    }
}
