/*
 * Runnable that updates the call screen after a participant leaves. It finds the participant by
 * user id among the adapter's items and adjusts the state manager's count and views. When the main
 * view is active, it may also move another participant into the main view. View refreshes are
 * deferred with postDelayed by 3000 ms. Finally it works out how many slots remain, counting the
 * main view, and either schedules the ring-all conference transition or sets the local avatar's
 * visibility.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.torrovo.circuit.AvatarSize;
import com.torrovo.circuit.common.util.call.CallStateEnum;
import com.torrovo.circuit.common.util.call.ParticipantCallStateEnum;

import java.util.Iterator;
import java.util.List;

import net.mirivio.protobuf.call.CallState;
import net.mirivio.protobuf.call.RtcParticipant;
import kotlin.jvm.internal.Intrinsics;

public final class RemoveParticipantTask implements Runnable {
    /**
     * Fragment whose participantsStateManager, handler, conversation and sharing state are read or
     * updated by run.
     */
    public final ConversationCallFragment conference;
    public final RtcParticipant participant;

    @Override
    public final void run() {
        ConversationCallFragment conference = this.conference;
        RtcParticipant participant = this.participant;
        ParticipantsStateManager participantsStateManager = conference.participantsStateManager;

        // Removes a participant who left the call from the participants state.
        String tag = "ParticipantsStateManager";

        AppLogger.info(tag, "removeParticipant: id=" + participant.getUserId());


        // get the participant count from list adapter
        int oldCount = participantsStateManager.participantsAdapter.getItemCount();
        // indexInFront is 1 when the main view is active or a main participant is set, otherwise
        // 0. Example: 3 adapter items and a set main participant give oldCount 3 and indexInFront
        // 1.
        final int indexInFront;

        // one extra slot while a participant is shown in the main view
        boolean mainViewActive = participantsStateManager.isMainViewActive();
        if (!mainViewActive && participantsStateManager.mainParticipant == null) {
            indexInFront = 0;
        } else {
            indexInFront = 1;
        }

        // The count is reset to the adapter size before the lookup, so the decrement below leaves
        // it one lower than that size, whatever value it held before.
        participantsStateManager.participantCount = oldCount;

        final int newCount;

        // Checks whether the participant is in the list
        Object oldParticipant;
        // Matching is by user id, not object identity; the first matching item wins.
        final List theParticipants = participantsStateManager.participantsAdapter.participantItems;
        final Iterator iterOldPart = theParticipants.iterator();

        while (true) {
            if (!iterOldPart.hasNext()) {
                oldParticipant = null;
                break;
            }

            final Object element = iterOldPart.next();
            final RtcParticipant rtc = ((ParticipantsAdapter.ParticipantItem) element).participant;
            // An item whose participant is null yields a null id, which matches only if the
            // leaver's user id is also null.
            final String next = rtc != null ? rtc.getUserId() : null;
            if(Intrinsics.areEqual(next, participant.getUserId())) {
                // participant found in the list
                final Object oldParticipant2 = element;
                oldParticipant = oldParticipant2;
                break;
            }
        }

        // the participant is not in the list
        if (oldParticipant == null) {
            // Even when the leaver was not listed, the main participant's large avatar and view
            // are redrawn.
            RtcParticipant rtcParticipant = participantsStateManager.mainParticipant;
            if (rtcParticipant != null) {
                // show the large avatar of the main participant
                participantsStateManager.showLargeAvatar(participantsStateManager.avatarLoader.loadAvatar(rtcParticipant,
                        AvatarSize.LARGE,
                        participantsStateManager.avatarSettings));
                participantsStateManager.updateMainParticipantView(rtcParticipant);
            }

            if (participantsStateManager.isParticipantsViewEnabled()) {
                participantsStateManager.participantsView.setVisibility(View.VISIBLE);
            }

            // Nothing left the list, so the slot count is the adapter count plus the main-view
            // slot; 3 items with a main participant give 4.
            newCount = oldCount + indexInFront;
        } else {
            // remove the participant from the participants view, refreshing it after a delay
            if(participantsStateManager.isParticipantsViewEnabled()) {
                // The participant is marked removed at once, and ParticipantRemovalTask runs on
                // the participants view 3000 ms later.
                participantsStateManager.markParticipantRemoved(participant);

                ParticipantRemovalTask rmTask = new ParticipantRemovalTask(
                        participantsStateManager,
                        participant
                );

                AppLogger.debug(tag, "updateParticipantsViewWithDelay()");
                participantsStateManager.participantsView.postDelayed(rmTask, 3000L);

            }

            // This count was set to the adapter size above, so it ends one lower than that size.
            participantsStateManager.participantCount--;

            RtcParticipant rtcParticipant2 = participantsStateManager.mainParticipant;

            String rtcId;
            if(rtcParticipant2 != null)
                rtcId = rtcParticipant2.getUserId();
            else
                rtcId = null;

            // Intrinsics.areEqual treats two nulls as equal, so a null main participant matches
            // only a leaver whose user id is also null.
            boolean checkUserId = Intrinsics.areEqual(rtcId, participant.getUserId());

            // the removed participant was the main participant
            if (checkUserId && participantsStateManager.isParticipantsViewEnabled()) {

                // resolve the participant's call state
                Context context = participantsStateManager.context;
                CallState callState = participant.getPcState();
                Intrinsics.checkNotNullExpressionValue(callState, "participant.pcState");
                Intrinsics.checkNotNullParameter(callState, "state");
                // The same CallState name is resolved twice: toEnum gives the participant-level
                // state, and fromName below gives the call-level one.
                ParticipantCallStateEnum callStateEnum = ParticipantCallStateEnum.toEnum(((CallState) callState).getName());

                CallStateEnum.StateResolver stateResolver = CallStateEnum.Companion;
                CallState state = callState;
                String name = state.getName();
                Intrinsics.checkNotNullExpressionValue(name, "state.name");
                CallStateEnum callStateEnumState = stateResolver.fromName(name);
                // The ui string is used as a string resource name in the app package;
                // getIdentifier returns 0 when no such resource exists, and then no text is read.
                String ui = state.getUi();

                if(ui != null) {
                    Context context2 = context;
                    if (context2 != null) {
                        Resources resources = context2.getResources();
                        int identifier = resources.getIdentifier(ui, "string", context2.getPackageName());
                        if (identifier != 0) {
                            String text = context2.getString(identifier);
                        }
                    }
                }

                // update the call state when it is known
                if (callStateEnum != null) {
                    // A known participant state with no call-level match falls back to Idle; an
                    // unknown participant state skips updateCallState entirely.
                    if (callStateEnumState == null) {
                        callStateEnumState = CallStateEnum.Idle;
                    }

                    participantsStateManager.updateCallState(callStateEnum, callStateEnumState);
                }

                // drop the participant's stored call state
                participantsStateManager.participantCallStates.remove(participant.getUserId());

                // refresh the call state layout after a delay
                ParticipantCallStateUpdater changeImpTask = new ParticipantCallStateUpdater(
                        participantsStateManager,
                        participant
                );

                AppLogger.debug(tag, "updateCallStateLayoutWithDelay()");

                // The delayed updater runs on callStateAvatarLayout's queue, after the stored
                // state entry has already been removed.
                participantsStateManager.callStateAvatarLayout.postDelayed(changeImpTask, 3000L);
            }

            // move another remaining participant into the main view
            if (participantsStateManager.isMainViewActive()) {
                // The item count is read again here. The scan takes the first item, in adapter
                // order, whose participant is non-null and has a different user id from the
                // leaver.
                final int count = participantsStateManager.participantsAdapter.getItemCount();
                int itr= 0;

                while(itr < count) {
                    final int index = itr;
                    ParticipantsAdapter.ParticipantItem item = participantsStateManager.participantsAdapter.getItem(index);
                    if (item != null) {
                        final RtcParticipant p = item.participant;
                        if(p != null) {
                            if (!Intrinsics.areEqual(p.getUserId(), participant.getUserId())) {
                                participantsStateManager.setMainParticipant(p, null);
                                // The view is refreshed from the manager's mainParticipant field,
                                // not from p directly.
                                participantsStateManager.updateMainParticipantView(participantsStateManager.mainParticipant);

                                // refresh the participants view after a delay
                                ParticipantsViewUpdateTask changeImpTask2 = new ParticipantsViewUpdateTask(
                                        participantsStateManager
                                );

                                AppLogger.debug(tag, "updateParticipantsViewWithDelay()");

                                participantsStateManager.participantsView.postDelayed(changeImpTask2,
                                        3000L);
                                // Stops after the first promotion, so only one main participant is
                                // chosen and one delayed refresh is posted.
                                break;
                            }
                        }
                    }

                    itr += 1;
                }
            }
            // One slot fewer than the unlisted case, for the leaver. Example: 3 items with a main
            // participant give 3 + 1 - 1 = 3; 1 item and no main participant give 0.
            newCount = oldCount + indexInFront - 1;
        }

        // Both an empty screen and a group conversation are required. A one-to-one conversation
        // that reaches 0 takes the else branch. In a group conversation at 0,
        // ScreenshareHideRunnable is posted on the fragment's handler 3000 ms later.
        if(newCount <= 0 && ConversationUtils.isGroupConversation2(conference.getConversation())) {
            // nobody left: switch to the ring-all conference view
            ScreenshareHideRunnable hideScreenShareTask = new ScreenshareHideRunnable(conference);
            conference.handler.postDelayed(hideScreenShareTask, 3000);
            AppLogger.info("ConversationCallFragment", "Transition to Ring All Conference View");
        } else {
            // update the local avatar if nobody is screen sharing
            conference.setLocalAvatarVisible(conference.sharingState.sharing.get() == false);
        }
    }

    public RemoveParticipantTask(ConversationCallFragment conference, RtcParticipant participant) {
        this.conference = conference;
        this.participant = participant;
    }
}
