/*
 * Observer that reacts to (participant, call) pairs. While the fragment is visible, it sends the
 * participant to ParticipantsStateManager. For the active participant, it refreshes the main
 * participant view. For any other participant in a multi-party call, it adds that participant. In
 * every case it then refreshes the participant list and re-enables the camera button.
 */
package unnamed;

import com.torrovo.circuit.common.util.call.CallStateEnum;
import com.torrovo.circuit.common.util.call.ParticipantCallStateEnum;

import java.util.Objects;

import kotlin.Pair;

import net.mirivio.protobuf.call.Call;
import net.mirivio.protobuf.call.RtcParticipant;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ParticipantCallStateListener implements Observer {
    public final ConversationCallFragment fragment;

    public ParticipantCallStateListener(ConversationCallFragment conversationCallFragment) {
        this.fragment = conversationCallFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ConversationCallFragment conversationCallFragment = this.fragment;
        Pair pair = (Pair) obj;
        // Updates that arrive while the fragment is not visible are dropped completely, so the
        // participant refresh and the camera button change are skipped too.
        if (conversationCallFragment.isVisible()) {
            ParticipantsStateManager participantsStateManager = conversationCallFragment.participantsStateManager;
            RtcParticipant rtcParticipant = (RtcParticipant) pair.getFirst();
            Call call = (Call) pair.getSecond();
            Objects.requireNonNull(participantsStateManager);
            Intrinsics.checkNotNullParameter(rtcParticipant, "participant");
            if (participantsStateManager.isActiveParticipant(rtcParticipant)) {
                // A null call is treated as Idle, both here and in the multi-party branch.
                CallStateEnum callState = call != null ? CallStateEnum.Companion.fromCall(call) : CallStateEnum.Idle;
                participantsStateManager.updateMainParticipantView(ParticipantCallStateEnum.Joined, callState);
                // In a small direct call, the view is first set to Joined right away. If the
                // participant is not terminated, a second update that uses the participant itself
                // is posted on the avatar layout 3000 ms later.
                if (ParticipantCallStateEnum.newInstance(rtcParticipant) != ParticipantCallStateEnum.Terminated
                        && participantsStateManager.isDirectSmall()) {
                    Runnable updateRunnable = () -> participantsStateManager.updateMainParticipantView(rtcParticipant, callState);
                    AppLogger.info("ParticipantsStateManager", "updateCallStateLayoutWithDelay()");
                    conversationCallFragment.remoteCallAvatarLayout.postDelayed(updateRunnable, 3000L);
                }
            } else if (participantsStateManager.getHasMultipleParticipants()) {
                CallStateEnum callState = call != null ? CallStateEnum.Companion.fromCall(call) : CallStateEnum.Idle;
                AppLogger.info("ParticipantsStateManager", "participant joined: " + rtcParticipant.getUserId() + ", call " + callState);
                if (ParticipantCallStateEnum.newInstance(rtcParticipant) != ParticipantCallStateEnum.Terminated) {
                    participantsStateManager.addParticipant(rtcParticipant);
                }
            }
            // Runs on every visible update, whichever branch was taken above.
            conversationCallFragment.refreshCallParticipants(true);
            conversationCallFragment.mediaToolbar.setCameraButtonEnable(true);
        }
    }
}
