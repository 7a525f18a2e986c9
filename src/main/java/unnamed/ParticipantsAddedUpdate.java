/*
 * A Runnable that applies a batch of added call participants to the fragment. The state manager
 * takes the list and the conversation's temporary flag, then the participants state is redrawn
 * from the conversation and active call, and then the call actions are redrawn.
 */
package unnamed;

import java.util.List;
import net.mirivio.protobuf.call.RtcParticipant;
import net.mirivio.protobuf.conversation.Conversation;

/** Adds the new participants to the call screen and refreshes the call's actions. */
public final class ParticipantsAddedUpdate implements Runnable {
    public final ConversationCallFragment fragment;
    public final List<RtcParticipant> participants;

    public ParticipantsAddedUpdate(ConversationCallFragment fragment, List<RtcParticipant> participants) {
        this.fragment = fragment;
        this.participants = participants;
    }

    @Override
    public void run() {
        Conversation conversation = fragment.getCurrentConversation();
        // Without a current conversation nothing changes, because the temporary flag and the state
        // update both need it.
        if (conversation == null) {
            return;
        }
        fragment.participantsStateManager.updateParticipants(participants, conversation.getIsTemporary());
        fragment.updateParticipantsState(conversation, fragment.getActiveCall());
        fragment.updateCallActions();
    }
}
