/*
 * Keeps the observable display state for one call participant shown in a bottom sheet.
 * Construction registers the view model on the event bus and fills every LiveData once from the
 * given participant. Each later CallItem event that names the same user can replace the stored
 * participant and refill the same LiveData. The pin state is worked out in a coroutine because it
 * may await the call control service. The LiveData fields are set with postValue, so observers see
 * the new values on the main thread. onCleared unregisters from the bus, which ends these updates.
 */
package com.torrovo.circuit.ncm.call.rtcparticipantbottomsheet

import androidx.lifecycle.MutableLiveData
import com.torrovo.circuit.AvatarSize
import com.torrovo.circuit.common.util.call.CallStateEnum
import com.torrovo.circuit.ncm.call.CircuitCallConversationManager
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import kotlinx.coroutines.launch
import net.mirivio.protobuf.call.RtcParticipant
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppLogger
import unnamed.AvatarFactory
import unnamed.BaseViewModel
import unnamed.CallItem
import unnamed.CallVideoManager
import unnamed.DispatcherProvider
import unnamed.awaitResultCall
import unnamed.getInitials
import unnamed.isModerator

class RtcParticipantBottomSheetViewModel(
    rtcParticipant: RtcParticipant,
    val allowActions: Boolean,
    private val avatarFactory: AvatarFactory,
    private val callControlSvc: CallControlSvc,
    private val callVideoManager: CallVideoManager,
    private val callManager: CircuitCallConversationManager,
    private val eventBus: EventBus,
    dispatchers: DispatcherProvider
) : BaseViewModel(dispatchers) {
    /**
     * Always stays the participant passed in at construction, while participant below follows call
     * events.
     */
    val initialParticipant = rtcParticipant
    /**
     * Replaced by onCallStateChanged; initData reads every value from this field.
     */
    private var participant = rtcParticipant
    val displayName = MutableLiveData<String>()
    val location = MutableLiveData<String>()
    val avatarData = MutableLiveData<AvatarData>()
    val muted = MutableLiveData<Boolean>()
    val allowActionsState = MutableLiveData<Boolean>()
    val mediaVideo = MutableLiveData<Boolean>()
    val pinVideoSupported = MutableLiveData<Boolean>()
    val pinRemoteVideo = MutableLiveData<Boolean>()

    /**
     * Registration comes first so that call events delivered after construction are not lost;
     * initData then posts the starting values.
     */
    init {
        eventBus.register(this)
        initData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallStateChanged(event: CallItem) {
        event.let {
            // The participant is matched by userId only. A null call, null participant list or no
            // match leaves the state as it is.
            val rtcParticipant = event.call?.participants?.firstOrNull {
                it.userId == participant.userId
            }
            rtcParticipant?.let {
                // For other participants a refresh happens only when the new object is not equal
                // to the stored one. A participant with isCMP set is refilled on every matching
                // event, even an equal one.
                if (participant != rtcParticipant || participant.isCMP) {
                    participant = rtcParticipant
                    initData()
                }
            }
        }
    }

    fun getEventBus(): EventBus = eventBus

    /** The participant as the latest call event left it. */
    fun getCurrentParticipant(): RtcParticipant = participant

    /**
     * Unregistering stops the bus from delivering events to this view model after it is cleared.
     */
    override fun onCleared() {
        eventBus.unregister(this)
        super.onCleared()
    }

    private fun initData() {
        // A participant with isCMP set shows lastName and a location; any other participant shows
        // displayName with a null location.
        displayName.postValue(if (participant.isCMP) participant.lastName else participant.displayName)
        location.postValue(if (participant.isCMP) (participant.location) else null)
        avatarData.postValue(
            AvatarData(
                avatarFactory.getAvatarUrl(
                    participant,
                    AvatarSize.LARGE
                ),
                participant.getInitials(),
                participant.avatarColor
            )
        )
        val isMuted = participant.muted
        val isCMPInvitee = participant.isMeetingPointInvitee
        // Counts as false when there is no active conversation.
        val isModerator =
            callManager.findAnyActiveConversation()?.let { it.isModerator(participant.userId) }
                ?: false

        // The value is null when the participant is muted and not a meeting point invitee, when
        // pcState is Initiated, or when actions are off and the participant is a moderator.
        // Otherwise the value is isMuted. For example, unmuted, not an invitee, a different
        // pcState and actions allowed gives false.
        muted.postValue(
            if ((isMuted && !isCMPInvitee)
                || (participant.pcState?.name == CallStateEnum.Initiated.toString()
                     || (!allowActions && isModerator))
            ) {
                null
            } else
                isMuted
        )
        // The value is null for anyone who is not a meeting point invitee.
        mediaVideo.postValue(
            if (isCMPInvitee)
                participant.mediaType?.video == true
            else
                null
        )
        allowActionsState.postValue(allowActions)
        // All three conditions must hold: remote video exists, the whiteboard is enabled and the
        // participant is an invitee.
        pinVideoSupported.postValue(
            callVideoManager.hasRemoteVideo &&
                    callVideoManager.whiteboardEnabled &&
                    isCMPInvitee
        )
        launch {
            val participantPinned = callVideoManager.pinnedUserIdValue == participant.userId
            val call = callManager.activeCall?.callId
            // When there is no active call, the value is false and no service request is made.
            val supported =
                if (call == null) {
                    false
                } else {
                    (callControlSvc.isPinVideoSupported(call)
                        .awaitResultCall())
                }
            AppLogger.debug(
                TAG, "Pinning remote video feature is supported for the current call: $supported"
            )
            // A pinned participant gives true. If the participant is not pinned but pinning is
            // supported, the value is false. If neither holds, the value is null.
            pinRemoteVideo.postValue(if (participantPinned || supported) {
                participantPinned
            } else {
                null
            })
        }
    }

    /**
     * Takes only the per-sheet values; the other constructor dependencies do not appear in this
     * signature.
     */
    interface Factory {
        fun create(
            rtcParticipant: RtcParticipant,
            allowActions: Boolean
        ): RtcParticipantBottomSheetViewModel
    }

    companion object {
        private const val TAG = "RtcParticipantBottomSheetViewModel"
    }
}
