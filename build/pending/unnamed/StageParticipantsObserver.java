package unnamed;

import androidx.lifecycle.Observer;
import java.util.List;
import net.mirivio.protobuf.call.RtcParticipant;

/** Shows who is on the stage now. */
public final class StageParticipantsObserver implements Observer<List<RtcParticipant>> {
    public final ConversationCallFragment fragment;

    public StageParticipantsObserver(ConversationCallFragment fragment) {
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
