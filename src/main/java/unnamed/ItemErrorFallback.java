package unnamed;

import net.mirivio.protobuf.conversation.ConversationItem;

import rx.functions.Func1;

/**
 * A failed item sync is logged and gives no item (null) instead of an error.
 */
public final class ItemErrorFallback implements Func1<Throwable, ConversationItem> {
    public static final ItemErrorFallback INSTANCE = new ItemErrorFallback();

    @Override
    public ConversationItem call(Throwable error) {
        AppLogger.errorWithThrowable("InMemoryFeedRepository", error);
        return null;
    }
}
