package unnamed;

import androidx.lifecycle.Observer;
import net.mirivio.protobuf.call.RtcParticipant;

/** A participant left the call: the call screen removes them on the UI thread. */
public final class ParticipantRemovedObserver implements Observer<RtcParticipant> {
    public final ConversationCallFragment fragment;

    public ParticipantRemovedObserver(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(RtcParticipant participant) {
        if (participant != null) {
            fragment.runOnUi(new RemoveParticipantTask(fragment, participant));
        }
    }
}
