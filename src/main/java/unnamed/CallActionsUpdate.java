package unnamed;

import net.mirivio.protobuf.call.Call;

/** Shows the call's actions that are possible now: adding people, dial-in and muting the others. */
public final class CallActionsUpdate implements Runnable {
    public final ConversationCallFragment fragment;

    public CallActionsUpdate(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Call call = fragment.getActiveCall();
        fragment.mediaToolbar.setAddParticipantButtonVisible(!fragment.isGuestOrTemporary() && fragment.canInviteParticipants(call));
        fragment.dialInOption.setVisible(fragment.isDialInAvailable());
        fragment.muteOthersOption.setVisible(call != null && call.getParticipants().size() > 1 && !fragment.isGuestOrTemporary());
    }
}
