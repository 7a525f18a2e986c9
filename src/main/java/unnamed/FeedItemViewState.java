package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.mirivio.protobuf.conversation.ConversationItem;

/**
 * The like state a feed row shows: the users who liked the item (itemIds), whether the local user
 * (replyRef) is one of them (selected), and the like count (getPosition).
 */
public class FeedItemViewState {
    public String replyRef;
    public boolean selected;
    public List<String> itemIds = new ArrayList<>();

    /**
     * Takes the likes of a text or call item; other items have none.
     */
    public void update(ConversationItem item) {
        List<String> likes = null;
        if (item.getText() != null) {
            likes = item.getText().getLikedByUsers();
        } else if (item.getRtc() != null) {
            likes = item.getRtc().getLikedByUsers();
        }
        itemIds = likes != null ? new ArrayList<>(likes) : new ArrayList<String>();
        selected = replyRef != null && itemIds.contains(replyRef);
    }

    public int getPosition() {
        return itemIds.size();
    }
}
