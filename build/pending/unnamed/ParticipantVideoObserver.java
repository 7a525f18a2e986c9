package unnamed;

import androidx.lifecycle.Observer;
import java.util.List;
import net.mirivio.protobuf.call.RtcParticipant;

/** Shows which participants send video now. */
public final class ParticipantVideoObserver implements Observer<List<RtcParticipant>> {
    public final ConversationCallFragment fragment;

    public ParticipantVideoObserver(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(List<RtcParticipant> value) {
        if (value != null) {
            fragment.participantsStateManager.updateParticipants(value, fragment.isTemporary);
            fragment.updateCallActions();
        }
    }
}
