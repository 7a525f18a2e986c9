package unnamed;

import net.mirivio.protobuf.conversation.ConversationItem;

public interface ConversationCallbacks {
    void onItemSelected(ConversationItem item);

    void onStatusChanged(String statusReportId, int state, boolean scrollToBottom);

    void onMessageAdded(String messageId, String imageUrl, int mediaOrientationValue,
                        long timeSent, long numMsgs);

    void onItemTextChanged(ConversationItem item, String newText);

    /**
     * The only callback that returns a value; it decides about the proposed text instead of just
     * reporting it.
     */
    boolean canEditItem(ConversationItem item, String newText);

    void onItemUpdated(ConversationItem item);

    void onItemRemoved(ConversationItem item);

    void onClear();

    void onMuteChanged(String conversationId, boolean isMuted);

    /**
     * The icon is passed as an int.
     */
    void onAvatarChanged(String conversationName, int iconUrl);


}
