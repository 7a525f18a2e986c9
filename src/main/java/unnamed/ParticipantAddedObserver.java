package unnamed;

import androidx.lifecycle.Observer;
import net.mirivio.protobuf.call.RtcParticipant;

/** A participant joined the call's roster: the tray shows them, and the call's actions follow. */
public final class ParticipantAddedObserver implements Observer<RtcParticipant> {
    public final ConversationCallFragment fragment;

    public ParticipantAddedObserver(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(RtcParticipant participant) {
        if (participant != null && fragment.isVisible()) {
            fragment.participantsStateManager.addParticipant(participant);
            fragment.updateCallActions();
        }
    }
}
