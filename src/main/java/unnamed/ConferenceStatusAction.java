package unnamed;

import net.mirivio.protobuf.call.Call;
import rx.functions.Action1;

/**
 * The conference's state arrived (the active call): the waiting text shows while nobody else is
 * in it, and goes once participants joined.
 */
public final class ConferenceStatusAction implements Action1<Call> {
    public final ConversationCallFragment fragment;

    public ConferenceStatusAction(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Call call) {
        boolean waiting = call == null || call.getParticipants().isEmpty();
        if (waiting) {
            fragment.showConferenceStatus(false);
        }
        fragment.setWaitConferenceVisible(waiting);
    }
}
