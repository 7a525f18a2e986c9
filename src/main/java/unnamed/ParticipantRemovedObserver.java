package unnamed;

import androidx.lifecycle.Observer;
import net.mirivio.protobuf.call.RtcParticipant;

/** A participant left the call: the call screen shows the remaining participants and actions. */
public final class ParticipantRemovedObserver implements Observer<RtcParticipant> {
    public final ConversationCallFragment fragment;

    public ParticipantRemovedObserver(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(RtcParticipant participant) {
        if (participant != null) {
            fragment.refreshCallParticipants(false);
            fragment.updateCallActions();
        }
    }
}
