/*
 * Floating overlay menu for the active call, opened beside the call bubble, whose buttons return
 * to the call, toggle mute and speaker, or end the call. springIn adds a full-screen transparent
 * view and then the menu to the WindowManager, removeFromWindow takes both away, and attached
 * guards both paths. Mute state and mute visibility come from two LiveData streams observed from
 * construction until release, while refresh reads speaker and end-call state directly. Mute and
 * end-call requests run in a coroutine scope that release cancels, so release must be called once
 * the view is no longer used.
 */
package com.torrovo.circuit.ncm.call.ui.callbubble

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.res.Resources
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.call.CircuitCallConversationManager
import com.torrovo.circuit.sdk.services.v2.CallControlSvc

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import net.mirivio.protobuf.call.Call

import unnamed.AppLogger
import unnamed.CallBubbleController
import unnamed.CallResourcesManager
import unnamed.CallStateTracker
import unnamed.DispatcherProvider
import unnamed.EmptyViewFrameLayout
import unnamed.MenuState
import unnamed.MobilePhoneCallService
import unnamed.awaitCallCompletion
import unnamed.value

@SuppressLint("ViewConstructor")
class CallBubbleMenuView(
    context: Context,
    private val callControlSvc: CallControlSvc,
    private val phoneCallSvc: MobilePhoneCallService,
    private val callConversationManager: CircuitCallConversationManager,
    private val localMuteStateTracker: CallStateTracker,
    private val callResourcesManager: CallResourcesManager,
    coroutineDispatcher: DispatcherProvider
) : FrameLayout(context) {

    internal interface MenuListener

    /**
     * SupervisorJob keeps one failed request from cancelling the others; the scope runs on the
     * default dispatcher, not the main thread.
     */
    private val coroutineScope = kotlinx.coroutines.CoroutineScope(SupervisorJob() + coroutineDispatcher.defaultDispatcher)

    /**
     * Throws ClassCastException for a wrong service type, and NullPointerException through !! when
     * no service is returned.
     */
    private val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE)?.let {
        it as? WindowManager ?: throw ClassCastException(
            "Expected value type ${WindowManager::class.java.canonicalName}. Actual is ${it.javaClass.canonicalName}"
        )
    }!!
    private val res: Resources = context.resources
    /**
     * Screen size is read once at construction and used by springIn to turn percentages into
     * pixels.
     */
    private val screenWidth = res.displayMetrics.widthPixels
    private val screenHeight = res.displayMetrics.heightPixels
    private val bubbleSize = res.getDimensionPixelSize(R.dimen.call_bubble_size)
    private val bubbleShadowPadding = res.getDimensionPixelSize(R.dimen.call_bubble_shadow_padding_size)
    /**
     * Read anew on each access, so every action uses the call that is active at that moment.
     */
    private val activeCall get() : Call? { return callConversationManager.activeCall }
    val emptyView: View = EmptyViewFrameLayout(context)

    var returnToActiveCallIntent: PendingIntent? = null

    /**
     * The stream is fetched lazily, but init subscribes at once, so both streams are fetched
     * during construction.
     */
    private val localMuteStateLiveDataLazy = lazy {
        localMuteStateTracker.getMutedUsersLiveData()
    }

    private val localMuteStateLiveData : LiveData<Map<String, Boolean>> get() { return localMuteStateLiveDataLazy.value }

    private val localMuteVisibilityLiveDataLazy = lazy {
        localMuteStateTracker.getMicStateLiveData()
    }

    private val localMuteVisibilityLiveData : LiveData<Boolean> get() { return localMuteVisibilityLiveDataLazy.value }

    /**
     * Both observers ignore the emitted value and re-read the LiveData through the update methods.
     */
    private val muteStateObserver = Observer<Map<String, Boolean>> {
        updateMuteCheckBox()
    }

    private val muteVisibilityObserver = Observer<Boolean> {
        updateMuteVisibility()
    }

    val state get() : MenuState {
        return MenuState(
                attached,
                returnToActiveCallIntent)
    }

    /**
     * Each accessor calls findViewById anew, so it only works after the inflate in init.
     */
    private val backToCallMenuButton : Button get() { return findViewById(R.id.bubble_button_back_to_call) }
    private val muteMenuCheckBox : CheckBox get() { return findViewById(R.id.bubble_button_mute) }
    private val speakerMenuCheckBox : CheckBox get() { return findViewById(R.id.bubble_button_speaker) }
    private val endCallMenuButton : Button get() { return findViewById(R.id.bubble_button_end_call) }

    init {
        inflate(context, R.layout.call_bubble_menu, this)

        backToCallMenuButton.setOnClickListener {
            returnToActiveCallIntent?.send()
        }

        muteMenuCheckBox.setOnClickListener {
            toggleMute()
        }

        speakerMenuCheckBox.setOnClickListener {
            // Refreshed afterwards so the checkbox shows the speaker state as read back from
            // callResourcesManager.
            callResourcesManager.setSpeakerphoneOn(!callResourcesManager.isSpeakerOn())
            refresh()
        }

        endCallMenuButton.setOnClickListener {
            endCall()
        }

        // observeForever ties these observers to no lifecycle; they stay registered until release
        // removes them.
        localMuteStateLiveData.observeForever(muteStateObserver)
        localMuteVisibilityLiveData.observeForever(muteVisibilityObserver)
    }

    /**
     * True only between a completed springIn and removeFromWindow, keeping the window manager from
     * adding or removing these views twice.
     */
    var attached = false

    fun release() {
        localMuteStateLiveData.removeObserver(muteStateObserver)
        localMuteVisibilityLiveData.removeObserver(muteVisibilityObserver)

        if (coroutineScope.isActive) {
            coroutineScope.cancel()
        }

        // Also closes the menu if it is still open.
        removeFromWindow()
    }

    fun removeFromWindow() {
        if (attached) {
            attached = false

            // The backdrop is removed first; springIn adds it before the menu.
            windowManager.removeView(emptyView)
            windowManager.removeView(this)
        }
    }

    fun refresh() {
        updateMuteVisibility()
        updateMuteCheckBox()

        speakerMenuCheckBox.isChecked = callResourcesManager.isSpeakerOn()

        val activeCall = activeCall

        // With no active call, the end-call button keeps its current state. Telephony calls ask
        // phoneCallSvc whether hangup is possible; other calls are always enabled.
        activeCall?.run {
            if (isTelephonyCall) {
                setEndCallEnabled(phoneCallSvc.canHangupCall(activeCall.callId).value)
            } else {
                setEndCallEnabled(true)
            }
        }
    }

    fun updateMuteCheckBox() {
        val callId = activeCall?.callId.orEmpty()

        // A missing map or a missing entry for the call counts as not muted.
        val isMuted = localMuteStateLiveData.value?.get(callId) ?: false

        muteMenuCheckBox.isChecked = isMuted
    }

    fun updateMuteVisibility() {
        // Only an explicit false hides the box; a null value before any emission leaves it
        // visible.
        muteMenuCheckBox.visibility = if (localMuteVisibilityLiveData.value != false) VISIBLE else GONE
    }

    private fun endCall() {
        // Does nothing without an active call or call id; failures are logged, not rethrown.
        activeCall?.let { call ->
            call.callId?.let { callId ->
                coroutineScope.launch {
                    try {
                        callControlSvc.endCall(callId).awaitCallCompletion()
                        AppLogger.info(TAG, "call ended: $callId")
                    } catch (e: Exception) {
                        AppLogger.warning(TAG, "end call failed")
                        AppLogger.errorWithThrowable(TAG, e)
                    }
                }
            }
        }
    }

    private fun toggleMute() {
        // The checkbox flips by itself on click and is set again from the mute map whenever that
        // LiveData emits; failures are only logged.
        activeCall?.let { call ->
            call.callId?.let { callId ->
                coroutineScope.launch {
                    try {
                        callControlSvc.toggleMute(callId).awaitCallCompletion()
                        AppLogger.info(TAG, "call is muted: $callId")
                    } catch (e: Exception) {
                        AppLogger.warning(TAG, "toggle mute failed")
                        AppLogger.errorWithThrowable(TAG, e)
                    }
                }
            }
        }
    }

    private fun setEndCallEnabled(isEnabled: Boolean) {
        endCallMenuButton.isEnabled = isEnabled
        // A disabled button is drawn at 75 percent opacity.
        endCallMenuButton.alpha = if (isEnabled) 1f else .75f
    }

    /** Brings the call state into the menu each time the bubble is shown. */
    fun setCallState() = refresh()

    /**
     * Opens the menu next to the bubble, whose position is given as percentages of the screen
     * ([percentageCoordinates]: x, y), over a transparent view that closes it on a tap outside.
     */
    fun springIn(percentageCoordinates: IntArray) {
        // Calling again while the menu is open does nothing.
        if (attached) return
        refresh()
        // Neither window takes key input focus.
        val flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        // The full-screen transparent view is added first, so the menu window lies above it.
        windowManager.addView(emptyView, WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
            CallBubbleController.overlayWindowType, flags, PixelFormat.TRANSLUCENT))
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            CallBubbleController.overlayWindowType, flags, PixelFormat.TRANSLUCENT)
        params.gravity = Gravity.TOP or Gravity.START
        // Integer arithmetic: with screenWidth 1080, bubbleSize 150 and x at 80 percent, bubbleX
        // is 930 * 80 / 100 = 744. That is past the half width of 540, so the menu goes to x 0. At
        // 20 percent, bubbleX is 186 and the menu starts at 336 plus the shadow padding.
        val bubbleX = (screenWidth - bubbleSize) * percentageCoordinates[0] / 100
        val bubbleY = (screenHeight - bubbleSize) * percentageCoordinates[1] / 100
        // Beside the bubble, on the side of the screen with more room, and below its top edge.
        params.x = if (bubbleX > screenWidth / 2) 0 else bubbleX + bubbleSize + bubbleShadowPadding
        params.y = bubbleY
        windowManager.addView(this, params)
        // Set only after both addView calls return.
        attached = true
    }

    /** Closes the menu, leaving the bubble. */
    fun cancelMenu() = removeFromWindow()

    /** Makes the bubble's menu with the graph's services (CallBubbleController's menuViewFactory). */
    class Factory(
        private val callControlSvc: CallControlSvc,
        private val phoneCallSvc: MobilePhoneCallService,
        private val callConversationManager: CircuitCallConversationManager,
        private val localMuteStateTracker: CallStateTracker,
        private val callResourcesManager: CallResourcesManager,
        private val coroutineDispatcher: DispatcherProvider
    ) {
        // Each call builds a new view that registers its observers at once, so every created view
        // needs its own release.
        fun create(context: Context) = CallBubbleMenuView(context, callControlSvc, phoneCallSvc,
            callConversationManager, localMuteStateTracker, callResourcesManager, coroutineDispatcher)
    }

    companion object {
        private const val TAG = "CallBubbleMenuView"
    }
}
