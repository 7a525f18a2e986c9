package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.greenrobot.eventbus.Subscribe
import com.torrovo.circuit.common.util.call.CallStateEnum
import net.mirivio.protobuf.rtc.CurtainState
import net.mirivio.protobuf.rtc.RTCSessionEvent.SessionUpdatedEvent.StageAction
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.ConcurrentHashMap

/**
 * Tracks the local mute states, keyed by call id or by the key of the mute event, and whether the
 * microphone is enabled for a guest user. On call end, the tracker removes the call's mute state
 * and resets the microphone state.
 */
class CallStateTracker(

    eventBus: EventBus,

    private val appModeTracker: AppModeTracker,

    private val callResourcesManager: CallResourcesManager

) {

    /**
     * Keyed by call id for telephony calls and by the event's token or key for mute events; a
     * concurrent map because observers read the same instance the handlers write.
     */
    @JvmField
    val mutedCalls: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap(2)

    @JvmField
    var mutedUsersLiveData: MutableLiveData<Map<String, Boolean>>? = null

    @JvmField
    var micStateLiveData: MutableLiveData<Boolean>? = null

    var micEnabled = true

    /**
     * Last performed [StageAction] resolved from [StageActionEvent] event.
     */
    private var stageAction: StageAction? = null

    /**
     * Any EventBus other than EventBusWrapper fails this cast and the constructor throws.
     */
    init {
        (eventBus as EventBusWrapper).register(this)
    }

    @Synchronized
    fun getMutedUsersLiveData(): LiveData<Map<String, Boolean>> {
        // Created lazily once and cached until it goes inactive; synchronized so concurrent
        // callers get the same instance.
        return mutedUsersLiveData ?: MutedUsersLiveData().also { mutedUsersLiveData = it }
    }

    @Synchronized
    fun getMicStateLiveData(): LiveData<Boolean> {
        return micStateLiveData ?: MicStateLiveData().also { micStateLiveData = it }
    }

    fun resetMicState() {
        micEnabled = true
        // Uses setValue, so this must run on the main thread.
        micStateLiveData?.setValue(true)
        stageAction = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallEnded(event: CallEndedEvent) {
        val call = event.call ?: return

        mutedCalls.remove(call.callId)

        mutedUsersLiveData?.postValue(mutedCalls)

        stageAction = null

        micEnabled = true
        micStateLiveData?.postValue(true)
    }

    /*
     Registers telephony calls in an active or ringing state as unmuted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCallStateChanged(event: CallItem) {
        val call = event.call ?: return

        // Keep the mute state of calls that are already tracked
        if (mutedCalls.containsKey(call.callId)) {
            return
        }

        // Only telephony calls in an active or ringing state start as unmuted; other calls stay
        // untracked.
        if (CallStateEnum.activeOrRingingStates.contains(CallStateEnum.fromCall(call))) {
            if (call.isTelephonyCall) {
                mutedCalls[call.callId] = false
            }
        }
    }

    /**
     * Custom handling for curtain state changes to properly set [micEnabled] value based on the
     * app mode and [stageAction].
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onCurtainStateChanged(event: CurtainStateChangedEvent) {
        val curtainState = event.curtain?.curtainState ?: return

        // Outside guest mode the microphone is always enabled and any stored stage action is
        // dropped.
        if (!appModeTracker.isGuest) {
            resetMicState()
            return
        }

        micEnabled = when (curtainState) {
            CurtainState.OPEN -> {
                // A null or any other last stage action keeps the microphone off even with the
                // curtain open.
                stageAction == StageAction.USER_ENTERED_STAGE
            }
            CurtainState.INITIAL -> false
            CurtainState.FINAL -> false
            CurtainState.PAUSED -> false
        }

        micStateLiveData?.postValue(micEnabled)
    }

    /**
     * Custom handling for [StageAction] changes to properly set [micEnabled] value.
     * [StageAction.USER_LEFT_STAGE] value forces [micEnabled] to false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onGuestUserPerformedStageAction(event: StageActionEvent) {
        event.value?.let {
            // Stored even when it does not change the microphone, because a later curtain-open
            // reads it.
            this.stageAction = it

            when (it) {
                StageAction.USER_ENTERED_STAGE -> {
                    micEnabled = true
                    micStateLiveData?.postValue(true)
                }

                StageAction.USER_LEFT_STAGE -> {
                    micEnabled = false
                    micStateLiveData?.postValue(false)
                }
                else -> {}
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLocalUserMuted(event: ParticipantRowItem) {
        val token = event.token ?: return
        val muteState = event.third ?: return

        // When the peer connections are idle the entry is recorded as muted whatever the event
        // asked.
        mutedCalls[token] = muteState || callResourcesManager.arePeerConnectionsIdle()

        mutedUsersLiveData?.postValue(mutedCalls)
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onLocalUserSelfMuted(event: StringKeyedBoolean) {
        val key = event.key ?: return
        val muted = event.data2 ?: return

        mutedCalls[key] = muted || callResourcesManager.arePeerConnectionsIdle()

        mutedUsersLiveData?.postValue(mutedCalls)
    }

    private inner class MutedUsersLiveData() : MutableLiveData<Map<String, Boolean>>() {

        override fun onActive() = setValue(mutedCalls)

        override fun onInactive() {
            // Going inactive wipes every tracked mute state and drops the instance, so the next
            // getter builds a fresh one.
            mutedCalls.clear()
            mutedUsersLiveData?.setValue(mutedCalls)
            mutedUsersLiveData = null
        }
    }

    private inner class MicStateLiveData() : MutableLiveData<Boolean>() {

        override fun onActive() = setValue(micEnabled)

        override fun onInactive() {
            // Resets the microphone to enabled and forgets the stage action, not just this
            // instance.
            resetMicState()
            micStateLiveData = null
        }
    }
}
