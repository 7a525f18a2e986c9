package com.torrovo.circuit.ncm.call.presentation

import android.app.Activity
import androidx.fragment.app.Fragment
import com.torrovo.circuit.common.IceConnectionState
import com.torrovo.circuit.common.states.JabraClientState
import com.torrovo.circuit.common.util.call.UiCallState
import com.torrovo.circuit.ncm.call.ui.CallActionBar
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import net.mirivio.protobuf.call.Call
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.subscriptions.CompositeSubscription
import unnamed.AppLogger
import unnamed.CallEvent
import unnamed.IceStateChange
import unnamed.IntentExtras
import unnamed.JabraClientStateHolder
import unnamed.toCompletable
import unnamed.toSingle

/**
 * The call screens' common part (conversation calls and phone calls): the conversation and the UI
 * call state the screen was opened with, hanging up through the call bar, and the call events that
 * every call screen follows.
 */
abstract class BaseConversationCallFragment : Fragment(), CallActionBar.CallActionsListener {

    /**
     * How the main participant area is shown: connected, waiting for a conference to fill, or
     * offering to ring everyone. The call screen branches on the ordinal.
     */
    enum class MainUserDisplayOptions {
        CONNECTED,
        WAIT_CONFERENCE,
        RING_CONFERENCE
    }

    lateinit var callControlSvc: CallControlSvc

    /**
     * Subscriptions of the shown view, cleared in onDestroyView.
     */
    @JvmField
    val subscriptions = CompositeSubscription()

    /**
     * The conversation of the call, from the arguments; empty when there is none.
     */
    fun getConversationId(): String = arguments?.getString(IntentExtras.conversationId) ?: ""

    /**
     * The state the screen was opened in, from the arguments; NONE when it is missing or unknown.
     */
    fun getUiCallState(): UiCallState =
        UiCallState.valueMap[arguments?.getInt(IntentExtras.uiCallState, UiCallState.NONE.value)] ?: UiCallState.NONE

    /**
     * Resets what the screen keeps of the last call.
     */
    abstract fun resetCallState()

    open fun onCallChanged(call: Call) {}

    open fun onIceConnectionStateChanged(connectionState: IceConnectionState) {}

    fun runOnUi(action: Runnable) {
        activity?.runOnUiThread(action)
    }

    /**
     * Leaves the call screen; the call itself goes on.
     */
    fun exitCallScreen() {
        val host: Activity = activity ?: return
        AppLogger.info(TAG, "exitCallScreen")
        host.finish()
    }

    /**
     * Ends the active call. Errors are logged; the screen closes when the call's end arrives.
     */
    override fun onHangupRequested() {
        AppLogger.info(TAG, "onHangupRequested")
        subscriptions.add(callControlSvc.getActiveCall().toSingle()
            .flatMapCompletable { call -> callControlSvc.endCall(call.callId).toCompletable() }
            .subscribe({}, { e -> AppLogger.errorWithThrowable(TAG, e) }))
    }

    @Subscribe
    fun onCallTerminated(event: CallEvent) {
        if (event.call.convId == getConversationId()) {
            resetCallState()
            exitCallScreen()
        }
    }

    /**
     * A headset's mute button toggles the local mute of the active call; the screens add their own
     * headset actions. Errors are logged.
     */
    @Subscribe
    open fun onJabraClientStateChanged(event: JabraClientStateHolder) {
        if (event.state != JabraClientState.TOGGLE_MUTED_CALL) return
        subscriptions.add(callControlSvc.getActiveCall().toSingle()
            .flatMapCompletable { call -> callControlSvc.toggleMute(call.callId).toCompletable() }
            .subscribe({}, { e -> AppLogger.errorWithThrowable(TAG, e) }))
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onIceConnectionChanged(event: IceStateChange) {
        onIceConnectionStateChanged(event.iceState)
    }

    override fun onDestroyView() {
        subscriptions.clear()
        super.onDestroyView()
    }

    companion object {
        private const val TAG = "BaseConversationCallFragment"

        /**
         * Error keys of a refused join whose text has another name than the key; other keys are
         * looked up as string names.
         */
        @JvmField
        val errorResourceIds: Map<String, Int> = mapOf(
            "res_JoinRTCSessionFailedPermission" to com.torrovo.circuit.R.string.res_JoinRTCSessionFailedPermission
        )
    }
}
