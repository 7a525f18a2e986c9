/*
 * Drives the guest waiting room: resume shows an error when registration is disconnected, and
 * otherwise opens an existing call, starts an audio conference, or shows the waiting text. The
 * subscribers run on the main thread, and only between start and the next pause or dispose,
 * because those calls register and unregister with the event bus. Curtain events keep the latest
 * curtain state for opening the call screen. A participant-limit error stops a later
 * conference-left event from overwriting its message.
 */
package unnamed

import com.torrovo.circuit.R
import com.torrovo.circuit.common.util.call.CallStateEnum
import com.torrovo.circuit.ncm.call.CircuitCallConversationManager
import com.torrovo.circuit.registrationstate.RegistrationState
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import net.mirivio.protobuf.call.MediaTypes
import net.mirivio.protobuf.rtc.CurtainState
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WaitingRoomPresenter(
    errorMessage: String,
    private val conversationId: String,
    private val region:String?,
    private val view: WaitingRoomView,
    private val eventBus: EventBus,
    private val callControlSvc: CallControlSvc,
    private val registrationSvc: GuestRegistrationService,
    private val callConversationManager: CircuitCallConversationManager,
    private val registrationManager: RegistrationManager,
    private val appResources: AppResources
): ManagedLifecycle {

    /**
     * Holds the last non-null curtain state seen and is passed to openCallScreen. It stays null
     * until a curtain event arrives.
     */
    private var curtainState: CurtainState? = null
    /**
     * Starts as the constructor message. It is replaced with the generic text only if it is empty
     * when resume finds registration disconnected.
     */
    private var errorMessage = errorMessage
    /**
     * Set when joining fails for lack of permission. It is never cleared afterwards, so every
     * later conference-left event is ignored.
     */
    private var participantLimitReached = false

    //region lifecycle events.
    override fun dispose() = eventBus.unregister(this)

    /**
     * Events sent while paused are not delivered, and resume does not register again; only start
     * does.
     */
    override fun pause() = eventBus.unregister(this)

    /**
     * The current registration state is read once. When it is DISCONNECTED, the error is shown and
     * no call is attempted.
     */
    override fun resume() {
        val registrationState = registrationSvc.registrationState().value
        if(RegistrationState.DISCONNECTED == registrationState) {
            if (errorMessage.isEmpty()) {
                errorMessage = appResources.getString(R.string.res_UnableToGetObject)
            }
            view.onError(errorMessage)
        } else {
            view.clearResponseMessage()
            // An empty conversationId starts no call and only shows the waiting text.
            if (conversationId.isNotEmpty()) {
                AppLogger.info(TAG, "handleRegistrationState: start conference in guest mode: conversationId = $conversationId")
                // An existing call for the conversation is opened directly, with whatever curtain
                // state has been seen, instead of starting another one.
                val call = callConversationManager.getCallByConversationId(conversationId)
                if (null == call) {
                    if (region != null) {
                        callControlSvc
                            .startConferenceWithOptions(conversationId, MediaTypes.audioType(), CallControlSvc.CallOptions(region))
                            .execute()
                    } else {
                        callControlSvc.startConference(conversationId, MediaTypes.audioType()).execute()
                    }
                    // The connect success is reported and the spinner shown only after the
                    // conference request has executed.
                    registrationManager.handleConnectSucceed()
                    view.showLoadingSpinner()
                } else {
                    view.openCallScreen(call, curtainState)
                }
            } else {
                view.showWaitingText()
            }
        }
    }

    override fun start() = eventBus.register(this)
    //endregion lifecycle events.

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallRtcError(event: CallWithTextEvent) {
        AppLogger.info(TAG, "onCallRtcError")
        // Only this payload with a call attached counts as the participant-limit case. Any other
        // RTC error is just logged.
        if ("res_JoinRTCSessionFailedPermission" == event.payload && null != event.call) {
            participantLimitReached = true
            view.onError(appResources.getString(R.string.res_GuestError_ParticipantsLimit))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallStateChanged(event: CallItem) {
        val call = event.call
        if (null == call) {
            AppLogger.warning(TAG, "onCallStateChanged: call is null.")
            return
        }

        // Only the Active state opens the call screen. Other states are only logged.
        val callState = CallStateEnum.fromCall(call)
        AppLogger.info(TAG, "onCallStateChanged:  $callState")
        if (CallStateEnum.Active == callState) {
            view.openCallScreen(call, curtainState)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onConferenceLeft(event: ConferenceLeavingEvent) {
        AppLogger.info(TAG, "onConferenceLeft")
        // After a participant-limit error, that message stays on screen; otherwise, leaving shows
        // the generic error.
        if (participantLimitReached) {
            return
        }

        participantLimitReached = false
        view.onError(appResources.getString(R.string.res_UnableToGetObject))
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCurtainStateChanged(event: CurtainStateChangedEvent) {
        val rtcCurtain = event.curtain
        // A null curtain or a null state keeps the previous curtainState, so openCallScreen still
        // gets the last real value.
        if (null == rtcCurtain) {
            AppLogger.warning(TAG, "onCurtainStateChanged: curtain is null.")
            return
        }

        val newCurtainState = rtcCurtain.curtainState
        if (null == newCurtainState) {
            AppLogger.info(TAG, "onCurtainStateChanged: curtain state is null.")
            return
        }

        curtainState = newCurtainState
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onRegistrationStateChanged(event: RegistrationStateEvent) {
        val registrationState = event.state
        AppLogger.info(TAG, "onRegistrationStateChanged: $registrationState")
        // Only DISCONNECTED gets a reaction. Reconnecting does not start a call here; only resume
        // does that.
        if (RegistrationState.DISCONNECTED == registrationState) {
            view.onError(appResources.getString(R.string.res_UnableToGetObject))
        }
    }
    companion object {
        private const val TAG = "WaitingRoomPresenter"
    }
}
