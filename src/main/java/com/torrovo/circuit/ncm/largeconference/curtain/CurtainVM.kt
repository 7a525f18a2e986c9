/*
 * Holds a curtained conference guest's state as LiveData that CurtainActivity and its fragments
 * observe. Event bus subscribers are registered in init and removed in onCleared. They turn
 * call-end, curtain, stage, invitation and registration events into posted values, mostly on
 * SingleLiveEvent or NullSafeMutableLiveData. updateCallState reads CurtainCallManager to set
 * callState, from which the camera, mute and more-button flags are mapped. toggleRemoteVideo and
 * onHangUp launch coroutines that call CallControlSvc for the active call, and they return early
 * when there is none.
 */
package com.torrovo.circuit.ncm.largeconference.curtain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torrovo.circuit.ncm.call.CircuitCallConversationManager
import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.sdk.core.js.JSException
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.CallEndedEvent
import unnamed.CallVideoManager
import unnamed.CurtainCallManager
import unnamed.CurtainCallState
import unnamed.DispatcherProvider
import unnamed.EmptyEvent
import unnamed.EventBusWrapper
import unnamed.InviteToStageData
import unnamed.NullSafeMutableLiveData
import unnamed.RegistrationStateEvent
import unnamed.CurtainStateChangedEvent
import unnamed.SingleLiveEvent
import unnamed.StageActionEvent
import unnamed.ProviderViewModelFactory
import unnamed.awaitCallCompletion
import unnamed.EventBus
import javax.inject.Provider

class CurtainVM(
    val callControlSvc: CallControlSvc,
    private val callManager: CircuitCallConversationManager,
    private val callVideoManager: CallVideoManager,
    private val curtainCallManager: CurtainCallManager,
    private val eventBus: EventBus,
    coroutineDispatchers: DispatcherProvider
) : BaseViewModel(coroutineDispatchers) {

    /**
     * Posted when a call ends; the activity then opens the call summary for this id.
     */
    val callId = SingleLiveEvent<String>()
    val stageInviteEvent = NullSafeMutableLiveData()
    val curtainPausedEvent = NullSafeMutableLiveData()
    val registrationLostEvent = NullSafeMutableLiveData()
    /**
     * Makes the activity show the curtain fragment with this paused flag.
     */
    val isPaused = SingleLiveEvent<Boolean>()
    val isOnStage = SingleLiveEvent<Boolean>()
    val inviterUserId = SingleLiveEvent<String>()
    val inviteCancelledEvent = NullSafeMutableLiveData()
    val isRemoteVideoEnabled = SingleLiveEvent<Boolean>()
    /**
     * Set by updateCallState; the three mapped flags below follow each new value.
     */
    val callState = MutableLiveData<CurtainCallState>()

    /** The call bar's camera button shows while the guest may use the camera (from [callState]). */
    val cameraVisible: LiveData<Boolean> = Transformations.map(callState) { it.isCameraAllowed }

    /** The call bar's mute button shows while the guest may mute (from [callState]). */
    val muted: LiveData<Boolean> = Transformations.map(callState) { it.isMuteAllowed }

    /** A question to show in the call screen's question sheet, by its id. */
    val openQuestion = SingleLiveEvent<String?>()

    /** The call bar's more menu (screen sharing) shows while the guest may share (from [callState]). */
    val moreButtonVisible: LiveData<Boolean> = Transformations.map(callState) { it.isShareScreenAllowed }

    /**
     * The bus must be an EventBusWrapper or the cast throws. The initial remote-video flag and
     * call state are read before any event arrives.
     */
    init {
        (eventBus as EventBusWrapper).register(this)
        isRemoteVideoEnabled.value = callVideoManager.isRemoteVideoAllowed
        updateCallState()
    }

    /**
     * MAIN_ORDERED subscribers run on the main thread, queued after the post; an event with a null
     * call is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallEnded(event: CallEndedEvent) {
        event.call?.let { callId.postValue(it.callId) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCurtainStateChanged(event: CurtainStateChangedEvent) {
        AppLogger.info(TAG, "onCurtainStateChanged: ${event.curtain?.curtainState}")
        event.curtain?.curtainState?.let { curtainState ->
            when (curtainState.ordinal) {
                0 -> curtainPausedEvent.postValue(null)
                1 -> isPaused.postValue(false)
                3 -> isPaused.postValue(true)
                else -> isPaused.postValue(false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onGuestUserPerformedStageAction(event: StageActionEvent) {
        event.value?.let {
            AppLogger.info(TAG, "onGuestUserPerformedStageAction: $it")
            // Ordinal 0 puts the guest on stage and 1 takes them off; other ordinals change
            // nothing.
            when (it.ordinal) {
                0 -> isOnStage.postValue(true)
                1 -> isOnStage.postValue(false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onInvitationToStageAccepted(event: EmptyEvent) {
        AppLogger.info(TAG, "onInvitationToStageAccepted(): isOnStage = ${isOnStage.value}")
        // Set only when not already true, so observers of the one-shot isOnStage are not fired
        // again for the same state.
        if (isOnStage.value != true) {
            isOnStage.value = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onInviteGuestUserToStage(event: InviteToStageData) {
        AppLogger.info(TAG, "onInviteGuestUserToStage: invite by user ID = ${event.event?.invitedByUserId}")
        // Nothing happens without a user id. A null inner event fires inviteCancelledEvent;
        // otherwise event.userId, not invitedByUserId, is posted as inviterUserId.
        event.userId?.toString()?.let { userIdString ->
            if (event.event == null) {
                inviteCancelledEvent.value = null
            } else {
                inviterUserId.postValue(userIdString)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRegistrationStateChanged(event: RegistrationStateEvent) {
        // Only DISCONNECTED fires the event, and the activity reacts by restarting guest sign-in.
        if (RegistrationState.DISCONNECTED == event.state) {
            registrationLostEvent.postValue(null)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters so the bus no longer calls this cleared model.
        eventBus.unregister(this)
    }

    fun toggleRemoteVideo() {
        AppLogger.info(TAG, "toggleRemoteVideo()")
        // The flag is captured before launch, and the new value is its negation. Example: with the
        // flag true, a completed toggle stores false in both the manager and isRemoteVideoEnabled.
        // A JSException leaves both unchanged.
        val callId: String = callManager.activeCall?.callId ?: return
        val isRemoteVideoEnabled = callVideoManager.isRemoteVideoAllowed
        launch {
            try {
                callControlSvc.toggleRemoteVideo(callId).awaitCallCompletion()
                callVideoManager.setRemoteVideoAllowed(!isRemoteVideoEnabled)
                this@CurtainVM.isRemoteVideoEnabled.value = !isRemoteVideoEnabled
            } catch (ex: JSException) {
                AppLogger.warning(TAG, "Unable to toggle remote video: ${ex.message}")
            }
        }
    }

    /**
     * Opens the question screen: the curtain activity starts AskQuestionActivity when it fires.
     */
    val navigateToAskQuestion: NullSafeMutableLiveData
        get() = stageInviteEvent

    fun navigateOnAskQuestionScreen() {
        AppLogger.debug(TAG, "navigateOnAskQuestionScreen()")
        // setValue is synchronous and must run on the main thread; it fires the activity's
        // stageInviteEvent observer.
        navigateToAskQuestion.value = null
    }

    /**
     * Ends the active call; the curtain closes when the call's end arrives.
     */
    fun onHangUp() {
        AppLogger.info(TAG, "onHangUp()")
        val callId: String = callManager.activeCall?.callId ?: return
        launch {
            try {
                // Only JsCallException is caught and logged; the summary follows later through
                // onCallEnded.
                callControlSvc.endCall(callId).awaitCallCompletion()
            } catch (ex: JsCallException) {
                AppLogger.warning(TAG, "Unable to end the call: ${ex.message}")
            }
        }
    }

    fun updateCallState() {
        AppLogger.info(TAG, "updateCallState()")
        // An open curtain fires curtainPausedEvent, so the activity switches to the call fragment.
        if (curtainCallManager.isCurtainOpen()) {
            curtainPausedEvent.postValue(null)
        }
        // Each permission also needs the guest on stage. Example: mute allowed but off stage gives
        // isMuteAllowed false, so muted maps to false.
        callState.postValue(
            CurtainCallState(
                isMuteAllowed = curtainCallManager.isMuteAllowed() && curtainCallManager.isGuestOnStage(),
                isCameraAllowed = curtainCallManager.isVideoAllowed() && curtainCallManager.isGuestOnStage(),
                isShareScreenAllowed = curtainCallManager.isDesktopSharingAllowed() && curtainCallManager.isGuestOnStage()
            )
        )
        // Republishes a pending invitation's id, which is posted as null when inviteId is null.
        if (curtainCallManager.isInvitationInProgress()) {
            inviterUserId.postValue(curtainCallManager.inviteId?.toString())
        }
    }

    class ViewModelFactory(
        private val viewModelProvider: Provider<CurtainVM>
    ) : ViewModelProvider.Factory {

        /**
         * Creation goes through ProviderViewModelFactory with the injected provider.
         */
        private val delegate = ProviderViewModelFactory(viewModelProvider)

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return delegate.create(modelClass)
        }
    }

    companion object {
        private const val TAG = "CurtainVM"
    }
}
