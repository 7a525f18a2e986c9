/*
 * Forwards each list of participant states to the host fragment's state manager, together with the
 * current conversation's temporary flag, then refreshes the call participant display.
 */
package unnamed;

import java.util.List;

import net.mirivio.protobuf.conversation.Conversation;

public final class ConversationListCallback implements Consumer {
    public final ConversationCallFragment host;

    public ConversationListCallback(ConversationCallFragment host) {
        this.host = host;
    }

    @Override
    public final void accept(Object o) {
        final ConversationCallFragment fragment = host;
        List itemStateParticipants = (List) o;

        final Conversation conversation = fragment.getConversation();

        // With no conversation loaded, the list is dropped and is not kept for later.
        if (conversation != null) {
            fragment.participantsStateManager.updateParticipants(
                    itemStateParticipants,
                    conversation.getIsTemporary()
            );
            fragment.refreshCallParticipants(true);
        }
    }
}
