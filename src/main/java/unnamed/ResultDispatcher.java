package unnamed;

import java.util.List;

/**
 * {@link Consumer} which consumes results and passes the feed items of
 * {@link ConversationItemsGroup} results to the owner fragment.
 */
public final class ResultDispatcher implements Consumer {

    public final ReplyOnMessageFragment owner;

    public ResultDispatcher(ReplyOnMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        // Any result that is not a ViewSizeSpec throws ClassCastException. Only
        // ConversationItemsGroup results reach the fragment, and others are dropped.
        ViewSizeSpec result = (ViewSizeSpec) o;
        if (result instanceof ConversationItemsGroup) {
            List<FeedItem> feedItems = ((ConversationItemsGroup) result).getItems();
            owner.addItems(feedItems);
        }
    }
}
