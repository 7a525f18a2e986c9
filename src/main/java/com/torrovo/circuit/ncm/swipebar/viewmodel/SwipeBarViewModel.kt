/*
 * Decides whether a swipe bar for one conversation's call is shown and which action it offers, and
 * turns that action into call-screen navigation events. Call-state, conversation, registration and
 * voice-command events arrive through the event bus, and active-call changes arrive through a
 * LiveData observer. Each input ends in getCallAction, which computes the action and remembers it
 * in swipeCallAction, and then in applySwipeBarVisibility, which posts Hidden or Show to
 * swipeBarState. performCallAction maps a chosen action to a CallFrameEvent or re-applies
 * visibility. Both subscriptions are made in init and must be released in onCleared.
 */
package com.torrovo.circuit.ncm.swipebar.viewmodel

import com.torrovo.circuit.common.util.call.CallStateEnum
import com.torrovo.circuit.ncm.call.CircuitCallConversationManager
import com.torrovo.circuit.ncm.swipebar.domain.SwipeBarRepository
import com.torrovo.circuit.ncm.swipebar.model.SwipeBarCallAction
import com.torrovo.circuit.registrationstate.RegistrationState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.mirivio.protobuf.call.Call
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBus
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.CallFrameEvent
import unnamed.CallItem
import unnamed.ConversationUpdatedEvent
import unnamed.ConversationUtils
import unnamed.CoroutineDispatchers
import unnamed.SingleLiveEvent
import unnamed.UserSession
import unnamed.RegistrationStateEvent
import androidx.lifecycle.MutableLiveData
import unnamed.SwipeAction
import androidx.lifecycle.Observer
import unnamed.VideoTypes
import unnamed.VoiceCommandSwipeCallActionEvent

/**
 * isJoinEnabled changes what a ringing call offers and what a join action does, and isVideoCall is
 * passed unchanged into every Ongoing and Connecting event.
 */
class SwipeBarViewModel(
    private val convId: String,
    private val isJoinEnabled: Boolean,
    private val isVideoCall: Boolean,
    private val repository: SwipeBarRepository,
    private val myUserProfileRepository: UserSession,
    private val callConversationManager: CircuitCallConversationManager,
    private val eventBus: EventBus,
    dispatchers: CoroutineDispatchers
) : BaseViewModel(dispatchers) {

    /**
     * Takes only the per-screen values, so the repositories, session, manager, bus and dispatchers
     * must be supplied by the implementation.
     */
    interface ViewModelFactory {
        fun create(
            convId: String,
            isJoinEnabled: Boolean,
            isVideoCall: Boolean
        ): SwipeBarViewModel
    }

    /**
     * Only ever receives Hidden or Show(action), always via postValue, so observers see the value
     * later on the main thread.
     */
    val swipeBarState = MutableLiveData<SwipeAction>()
    /**
     * Carries one-shot navigation requests produced by performCallAction and showActiveCall.
     */
    val callFrameEvents = SingleLiveEvent<CallFrameEvent>()

    /**
     * Holds the latest updateSwipeCallFrame run so that a new run can cancel the one before it.
     */
    private var updateJob: Job? = null

    /**
     * Ignores the Boolean it receives, so any change to the active call recomputes the bar from
     * the repository.
     */
    private val callUpdateObserver = Observer<Boolean> {
        updateSwipeCallFrame()
    }

    /**
     * Read only when updateSwipeCallFrame reaches the participant check, and requireNotNull throws
     * there if the session has no user id at that moment.
     */
    private val localUserId by lazy { requireNotNull(myUserProfileRepository.userId) }

    /**
     * Result of the latest getCallAction run, which resets it to NONE first; the voice command
     * replays this value.
     */
    private var swipeCallAction = SwipeBarCallAction.NONE

    init {
        // Paired with the unregister call in onCleared.
        eventBus.register(this)
        // observeForever has no lifecycle owner, so the observer stays until onCleared removes it;
        // if the LiveData already holds a value, it fires at once and starts an update during
        // init.
        callConversationManager.activeCallLiveData.observeForever(callUpdateObserver)
    }

//region Observers
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallStateChange(event: CallItem) {
        // Events that carry no call are dropped without changing the bar.
        event.call?.let { callFromEvent ->
            launch {
                val activeCall = repository.getActiveCall()
                // With no active call, any call of this conversation is accepted; otherwise only
                // the active call is. For example, with active call A, an event for call B in this
                // conversation is ignored.
                if (callFromEvent.convId == convId && (activeCall == null || callFromEvent.callId == activeCall.callId)) {
                    AppLogger.info(
                        TAG,
                        "onCallStateChange: call state: " + callFromEvent.state
                    )
                    switchSwipeBarVisibility(getCallAction(callFromEvent, activeCall))
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConversationUpdated(event: ConversationUpdatedEvent) {
        AppLogger.info(TAG, "onConversationUpdated")
        // Only the removal of the call hides the bar here; an update that still has a call leaves
        // the bar unchanged.
        event.conversation?.let {
            if (it.convId == convId) {
                if (it.call == null) {
                    AppLogger.info(TAG, "onConversationUpdated: call in conversation is null")
                    switchSwipeBarVisibility(SwipeBarCallAction.NONE)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRegistrationStateChanged(event: RegistrationStateEvent) {
        event.state?.let { runtimeRegistrationState ->
            AppLogger.info(TAG, "onRegistrationStateChanged: $runtimeRegistrationState")

            // Other states leave the bar as it is. During RECONNECTING, the recompute keeps only
            // RETURN_TO_ACTIVE_CALL_ACTION visible, because every other action needs REGISTERED.
            if (runtimeRegistrationState == RegistrationState.REGISTERED
                || runtimeRegistrationState == RegistrationState.RECONNECTING
            ) {
                updateSwipeCallFrame()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onVoiceCommandSwipeCallActionEvent(event: VoiceCommandSwipeCallActionEvent) {
        // Replays the last computed action; when that is NONE or PULL_ACTION, the else branch of
        // performCallAction only re-applies visibility.
        performCallAction(swipeCallAction)
    }

    override fun onCleared() {
        eventBus.unregister(this)
        callConversationManager.activeCallLiveData.removeObserver(callUpdateObserver)
        updateJob = null
        super.onCleared()
    }
//endregion

//region Property functions
    fun performCallAction(callAction: SwipeBarCallAction) {
        AppLogger.userAction(TAG, "Swipe ActionBar: " + callAction.name)
        // Actions that need no navigation, such as NONE and PULL_ACTION, reach the else branch and
        // re-apply the bar state.
        when (callAction) {
            SwipeBarCallAction.RETURN_TO_ACTIVE_CALL_ACTION -> {
                showActiveCall()
                return
            }
            SwipeBarCallAction.JOIN_GROUP_ACTION, SwipeBarCallAction.JOIN_CONFERENCE_ACTION -> if (isJoinEnabled) {
                showActiveCall()
            } else {
                callFrameEvents.postValue(CallFrameEvent.Join)
            }
            SwipeBarCallAction.DISMISS_ACTION -> {
                callFrameEvents.postValue(CallFrameEvent.Dismiss)
            }
            else -> switchSwipeBarVisibility(callAction)
        }
    }
//endregion

//region Helper functions
    private fun switchSwipeBarVisibility(callAction: SwipeBarCallAction) {
        // Runs in a coroutine because reading the registration state suspends.
        launch {
            applySwipeBarVisibility(callAction)
        }
    }

    private suspend fun applySwipeBarVisibility(callAction: SwipeBarCallAction) {
        run {
            when {
                callAction == SwipeBarCallAction.NONE -> {
                    AppLogger.info(TAG, "switchSwipeBarVisibility(): hide")
                    swipeBarState.postValue(SwipeAction.Hidden)
                }

                // For example, PULL_ACTION while RECONNECTING gives Hidden, but
                // RETURN_TO_ACTIVE_CALL_ACTION while RECONNECTING gives Show.
                callAction == SwipeBarCallAction.RETURN_TO_ACTIVE_CALL_ACTION || repository.getRegistrationState() == RegistrationState.REGISTERED -> {
                    AppLogger.info(TAG, "switchSwipeBarVisibility(): show")
                    swipeBarState.postValue(SwipeAction.Show(callAction))
                }
                else -> {
                    AppLogger.info(TAG, "switchSwipeBarVisibility(): hide")
                    swipeBarState.postValue(SwipeAction.Hidden)
                }
            }
        }
    }

    fun updateSwipeCallFrame() {
        // Cancelling stops a slower earlier run from posting a stale state after a newer one.
        updateJob?.cancel()
        updateJob = launch {
            val conversation = repository.getConversationById(convId)
            if (conversation == null) {
                AppLogger.warning(TAG, "updateSwipeCallFrame(): conversation is null")
                // A missing conversation leaves the current bar state untouched instead of hiding
                // it.
                return@launch
            }
            // A user who is not a participant never sees the bar, whatever the call state is.
            if (!ConversationUtils.containsParticipant(conversation, localUserId)) {
                applySwipeBarVisibility(SwipeBarCallAction.NONE)
                return@launch
            }
            AppLogger.info(TAG, "updateSwipeCallFrame(): user is participant")
            val call = conversation.call
            // Uses the conversation's stored call, unlike onCallStateChange, which uses the call
            // from the event.
            applySwipeBarVisibility(getCallAction(call, repository.getActiveCall()))
        }
    }

    private fun showActiveCall() {
        launch {
            // With no call for the conversation, nothing is posted and the caller stays where it
            // is.
            val call = repository.getCallForConversation(convId) ?: return@launch
            val callStateType = CallStateEnum.fromCall(call)
            when (callStateType) {
                // Started is logged as unexpected but still navigates: direct calls get a video
                // type taken from their participants, and other calls get Other.
                CallStateEnum.Started -> {
                    AppLogger.warning(TAG, "Unexpected call state $callStateType")
                    if (call.isDirect) {
                        val videoType = VideoTypes.fromParticipants(call.participants)
                        callFrameEvents.postValue(CallFrameEvent.Direct(videoType))
                    } else {
                        callFrameEvents.postValue(CallFrameEvent.Other)
                    }
                }

                CallStateEnum.Active,
                CallStateEnum.ActiveRemote,
                CallStateEnum.Waiting -> {
                    callFrameEvents.postValue(CallFrameEvent.Ongoing(call.callId, isVideoCall))
                }

                CallStateEnum.Connecting,
                CallStateEnum.Initiated,
                CallStateEnum.Delivered,
                CallStateEnum.Ringing,
                CallStateEnum.Answering -> {
                    callFrameEvents.postValue(CallFrameEvent.Connecting(call.callId, isVideoCall))
                }

                // A held call opens no screen of its own. It leads to the connecting screen of the
                // local active telephony call, using that call's id, or else posts None.
                CallStateEnum.Held, CallStateEnum.Holding, CallStateEnum.HoldOnHold -> {
                    val activeCall = repository.getActiveCall()
                    if (activeCall != null && isTelephonyActiveCall(activeCall)) {
                        callFrameEvents.postValue(CallFrameEvent.Connecting(activeCall.callId, isVideoCall))
                    } else {
                        callFrameEvents.postValue(CallFrameEvent.None)
                    }
                }

                else -> {
                    AppLogger.warning(TAG, "Unexpected call state $callStateType")
                    callFrameEvents.postValue(CallFrameEvent.None)
                }
            }
        }
    }

    /**
     * True only for a call that is Active, telephony, local and not pullable; a null call gives
     * false.
     */
    private fun isTelephonyActiveCall(call: Call?): Boolean {
        return (call != null && CallStateEnum.fromCall(call) == CallStateEnum.Active
                && call.isTelephonyCall && !call.isRemote && !call.isPullAllowed)
    }

    /**
     * Writes swipeCallAction as a side effect. The checks are tried in order: join while ringing,
     * return to call, then the remote actions pull, join conference and join group. Any case that
     * matches none of them keeps NONE.
     */
    private fun getCallAction(call: Call?, activeCall: Call?): SwipeBarCallAction {
        // defaults to NONE
        swipeCallAction = SwipeBarCallAction.NONE

        if (call == null) {
            return swipeCallAction
        }

        val callStateType = CallStateEnum.fromCall(call)

        // A different call is active and this one is not a telephony call
        val isOtherCallActive =
            (activeCall != null && !call.isTelephonyCall && activeCall.callId != call.callId)
        // A remote call that cannot be pulled offers no action at all.
        val callWaitingForSuperPeer = (call.isAtcRemote && !call.isPullAllowed)
        // Large guest conference calls can't be pulled unless pulling is allowed
        val cannotPullTheLargeCall = (call.isLarge
                && call.isGuestInvite
                && !call.isPullAllowed)

        // Disable ActionBar for most of ways to interact with an another call
        if (!isOtherCallActive && !callWaitingForSuperPeer && !cannotPullTheLargeCall) {
            // When join is enabled, a ringing call offers join conference before the return action
            // is even checked.
            if (isJoinEnabled && callStateType == CallStateEnum.Ringing) {
                // Ringing call while joining is enabled
                swipeCallAction = SwipeBarCallAction.JOIN_CONFERENCE_ACTION
            } else if (CallStateEnum.activeOrRingingStates.contains(CallStateEnum.fromCall(call))
                || isTelephonyActiveCall(activeCall)
            ) {
                // Display a button to return to an active call
                swipeCallAction = SwipeBarCallAction.RETURN_TO_ACTIVE_CALL_ACTION
            } else if (!CallStateEnum.endedStates.contains(CallStateEnum.fromCall(call))
                && call.isRemote
            ) {
                // If a remote, non-ended call reaches this point, PULL_ACTION needs ActiveRemote
                // and either telephony or pull permission. Started gives a join action. Any other
                // remote state stays NONE.
                if ((call.isTelephonyCall || call.isPullAllowed)
                    && callStateType == CallStateEnum.ActiveRemote
                ) {
                    swipeCallAction = SwipeBarCallAction.PULL_ACTION
                } else if (call.conferenceCall && callStateType == CallStateEnum.Started) {
                    swipeCallAction = SwipeBarCallAction.JOIN_CONFERENCE_ACTION
                } else if (callStateType == CallStateEnum.Started) {
                    swipeCallAction = SwipeBarCallAction.JOIN_GROUP_ACTION
                }
            }
        }

        AppLogger.info(TAG, "getCallActionBy(): callStateType = ${callStateType.name}, "
                    + "swipeCallAction = ${swipeCallAction.name}")
        return swipeCallAction
    }
//endregion

    companion object {
        private const val TAG = "SwipeBarViewModel"
    }
}
