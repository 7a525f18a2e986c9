/*
 * Tracks whether a local call holds the audio resources and keeps the sound manager and speaker
 * state in step with it. It registers itself on the event bus when constructed, so call-state,
 * call-ended and Bluetooth events reach its subscribers from then on. Call-state events set the
 * active flag and in-call audio. Call-ended events clear them only when no active call remains.
 * Media and speaker changes are queued on the peer connection manager's thread instead of running
 * on the caller's.
 */
package unnamed

import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.common.util.call.CallStateEnum
import com.torrovo.circuit.media.player.BluetoothState
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class CallResourcesManager(
    val eventBus: EventBus,
    val peerConnectionManager: PeerConnectionManager,
    val soundManager: SoundManager,
    val callControlSvc: CallControlSvc,
    val speakerTracker: VisibilityToggle,
    val appModeTracker: AppModeTracker
) {

    fun setMediaEnabled(enabled: Boolean) {
        peerConnectionManager.thread.execute(SetMediaEnabledTask(peerConnectionManager, enabled))
        peerConnectionManager.thread.execute(SetSpeakerTask(peerConnectionManager, enabled))
    }

    /**
     * Written by the call-ended handler on a background thread and read by other callers, so it is
     * atomic.
     */
    val callActive = AtomicBoolean()

    init {
        eventBus.register(this)
    }

    fun isInCallWithAppMode() : Boolean = appModeTracker.isGuest && callActive.get()

    fun arePeerConnectionsIdle() : Boolean {
        // Blocks the caller until the query task has run on the peer connection thread, then
        // inverts its result.
        return !(peerConnectionManager.thread.executeAndWait(QueryPeerConnectionTask(peerConnectionManager), -1L) as Boolean)
    }

    fun isCallActive() : Boolean = callActive.get()

    fun isSpeakerOn() : Boolean = speakerTracker.isEnabled()

    fun setSpeakerphoneOn(enable: Boolean) {
        soundManager.setSpeakerState2(enable)
        speakerTracker.setEnabled(enable)
    }

    @Subscribe
    fun onBluetoothStateChanged(event: BluetoothStateItem) {
        // A Bluetooth SCO link takes the audio, so the speaker is turned off; other Bluetooth
        // states leave it as it is.
        if (event.data == BluetoothState.SCO_CONNECTED) {
            setSpeakerphoneOn(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onCallEnded(event: CallEndedEvent) {
        var activeCall = false
        // If the lookup fails, it is logged and treated as no active call, so the cleanup below
        // still runs.
        try {
            if (callControlSvc.getActiveCall().result() != null) {
                activeCall = true
            }
        } catch (e: JsCallException) {
            AppLogger.warningWithThrowable("CallResourcesManager", e)
        }
        if (!activeCall) {
            event.call?.let {
                AppLogger.info("CallResourcesManager", "onCallEnded: ${it.callId}")
                // Ends of remote calls are ignored. Audio is reset only if this manager had marked
                // the call active.
                if (!it.isRemote) {
                    if (isCallActive()) {
                        soundManager.setInCall(false)
                        setSpeakerphoneOn(false)
                    }
                    callActive.set(false)
                }
            }
        }
    }

    @Subscribe
    fun onCallStateChanged(event: CallItem) {
        event.call?.let {
            val state = CallStateEnum.fromCall(it)
            AppLogger.info("CallResourcesManager", "onCallStateChanged: state: $state, id: ${it.callId}")
            // A non-remote call counts as active from Initiated; a remote call counts only once it
            // is Active.
            if (state == CallStateEnum.Active || (state == CallStateEnum.Initiated && !it.isRemote)) {
                callActive.set(true)
                soundManager.setInCall(true)
            }
        }
    }
}
