/*
 * A view callback that receives conversation items, handles dismissal and supplies a parent id.
 */
package unnamed;

import net.mirivio.protobuf.conversation.ConversationItem;

public interface DraftMessagesView {
    public void onItemReceived(ConversationItem item);

    public void onDismiss();

    public String getParentId();
}
