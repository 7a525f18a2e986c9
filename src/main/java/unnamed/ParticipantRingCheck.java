/*
 * An Rx predicate over conversation participants that passes each one whose user id differs from
 * the fragment's current user id.
 */
package unnamed;

import net.mirivio.protobuf.conversation.Participant;
import rx.functions.Func1;

/** Rings only the other participants, not the user. */
public final class ParticipantRingCheck implements Func1<Participant, Boolean> {
    public final ConversationCallFragment fragment;

    public ParticipantRingCheck(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Boolean call(Participant participant) {
        // A null participant gives false, and the ids are compared by equals, not by identity.
        return participant != null && !participant.getUserId().equals(fragment.getCurrentUserId());
    }
}
