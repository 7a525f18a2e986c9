/*
 * Callbacks for a conversation: boolean checks for sending and selecting, plus close, item-update
 * and status-change notices; DismissListener nests a separate one-method dismiss callback.
 */
package unnamed;

import net.mirivio.protobuf.conversation.ConversationItem;

public interface ConversationListener {
    boolean canSend(int first, int second, int third);

    void onClose();

    void onItemUpdated(ConversationItem item, String key, boolean firstFlag, boolean secondFlag, boolean thirdFlag, String extra);

    boolean onSelect(int first, int second);

    void onStatusChanged(String text, int value);

    public interface DismissListener {
        void onDismiss();
    }
}
