package com.torrovo.circuit.ncm.call.presentation

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.torrovo.circuit.R
import com.torrovo.circuit.activities.CircuitApplication
import com.torrovo.circuit.callquality.indicator.CallQualityIndicatorView
import com.torrovo.circuit.common.IceConnectionState
import com.torrovo.circuit.common.states.JabraClientState
import com.torrovo.circuit.common.util.call.UiCallState
import com.torrovo.circuit.ncm.call.ui.CallActionBar
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import com.torrovo.circuit.ui.CircleCheckableButton
import net.mirivio.protobuf.call.Call
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.subscriptions.CompositeSubscription
import unnamed.ActionBarStyle
import unnamed.AppComponent
import unnamed.AppLogger
import unnamed.CallControlPresenter
import unnamed.FeatureChecker
import unnamed.SchedulerProvider
import unnamed.SessionStore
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

    /** The schedulers the screen's presenters run on. */
    lateinit var schedulerProvider: SchedulerProvider

    /** Which features the tenant and the user have. */
    lateinit var featureChecker: FeatureChecker

    /** Call actions that need the user's profile (mute, hold, hang-up). */
    lateinit var callControlPresenter: CallControlPresenter

    /** The signed-in session. */
    lateinit var sessionStore: SessionStore

    /**
     * The call bar (hang-up button, the call's duration); each screen finds its own when its view
     * is created.
     */
    lateinit var callActionBar: CallActionBar

    /** The screen's top toolbar (R.id.toolbar), found when the view is created. */
    lateinit var toolbar: Toolbar

    /** The call's quality indicator (R.id.call_quality_indicator), found when the view is created. */
    lateinit var callQualityIndicator: CallQualityIndicatorView

    /** How the screen styles its action bar (see [styleToolbar]); none until the screen sets one. */
    var mToolbarStyle: ActionBarStyle? = null

    /**
     * Hands each tap on a media toolbar button to [onToolbarItemClicked], with the button's id and
     * checked state (after a checkable button has toggled).
     */
    @JvmField
    val toolbarItemClickListener: CircleCheckableButton.EventListener = object : CircleCheckableButton.EventListener {
        override fun onCheckedChanged(button: CircleCheckableButton, checked: Boolean) {}

        override fun onClick(button: CircleCheckableButton) {
            onToolbarItemClicked(button.id, button, button.isChecked)
        }
    }

    /**
     * A media toolbar button was tapped; the screens handle their buttons and pass the others on:
     * mute toggles the user's mute in the active call, speaker turns the speakerphone on or off.
     */
    open fun onToolbarItemClicked(id: Int, view: View, checked: Boolean) {
        when (id) {
            R.id.btn_mute -> toggleMute()
            R.id.btn_speaker -> ((requireContext().applicationContext as CircuitApplication).appComponent as AppComponent).getCallResourcesManager().setSpeakerphoneOn(checked)
            else -> AppLogger.info(TAG, "onToolbarItemClicked: unhandled button ${view.id}, checked: $checked")
        }
    }

    /** Applies [actionBarStyle] to the host's action bar; screens that keep their own bar ignore it. */
    open fun applyActionBarStyle(actionBarStyle: ActionBarStyle) {
        (activity as? AppCompatActivity)?.supportActionBar?.let { actionBarStyle.apply(it) }
    }

    /** Styles the screen's action bar with [style]; nothing happens without one. */
    fun styleToolbar(style: ActionBarStyle?) {
        style?.let { applyActionBarStyle(it) }
    }

    /**
     * The back button was pressed; true when the screen took care of it, false to leave it to the
     * activity (the default).
     */
    open fun onBackPressed(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!onBackPressed()) {
                    // Not handled here: the activity's own back handling runs.
                    isEnabled = false
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        })
        // The screen's @Subscribe methods (this class's and the screens') get the call events
        // while it exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        callQualityIndicator = view.findViewById(R.id.call_quality_indicator)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.call_quality_indicator))
    }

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
        toggleMute()
    }

    /** Toggles the local mute of the active call; errors are logged. */
    private fun toggleMute() {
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
