package unnamed;

import androidx.lifecycle.Observer;
import java.util.List;
import net.mirivio.protobuf.call.RtcParticipant;

/** Shows the participants' new mute states in the tray. */
public final class MutedParticipantsObserver implements Observer<List<RtcParticipant>> {
    public final ConversationCallFragment fragment;

    public MutedParticipantsObserver(ConversationCallFragment fragment) {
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
