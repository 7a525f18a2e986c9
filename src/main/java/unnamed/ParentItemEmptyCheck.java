package unnamed;

import net.mirivio.protobuf.conversation.ConversationItem;

public final class ParentItemEmptyCheck implements Function {

    public static final ParentItemEmptyCheck INSTANCE = new ParentItemEmptyCheck();

    @Override
    public final Object apply(Object obj) {
        // True when the item has no parent ID, whether null or empty.
        return IdUtils.isNullOrEmpty(((ConversationItem)obj).getParentItemId());
    }
}
