/*
 * Turns one participant into a Completable that adds them to a fixed call.
 */
package unnamed;

import net.mirivio.protobuf.conversation.Participant;
import rx.Completable;
import rx.functions.Func1;

/** Rings one participant by adding them to the call. */
public final class RingParticipantAction implements Func1<Participant, Completable> {
    public final ConversationCallFragment fragment;
    public final String callId;

    public RingParticipantAction(ConversationCallFragment fragment, String callId) {
        this.fragment = fragment;
        this.callId = callId;
    }

    @Override
    public Completable call(Participant participant) {
        // The callId is fixed at construction, so every participant mapped by one instance is
        // added to the same call.
        return RxUtils.toCompletable(fragment.callControlSvc.addParticipantToCall(callId, participant));
    }
}
