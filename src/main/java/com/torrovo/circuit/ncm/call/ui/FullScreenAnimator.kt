/*
 * Fades the in-call controls, toolbar and indicators out for full-screen mode and back in. Public
 * callers send requests into a suspending shared flow. A single collector, started at
 * construction, handles them one at a time on the main dispatcher: it either hides or shows at
 * once, or starts a 5000 ms countdown job that hides later. Pending countdowns are kept in a
 * queue, and animateFullScreen cancels them before a delayed hide or any show, so an old timer
 * cannot hide controls that were just brought back.
 */
package com.torrovo.circuit.ncm.call.ui

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import com.torrovo.circuit.callquality.indicator.CallQualityIndicatorView
import com.torrovo.circuit.common.util.CallUiUtils
import com.torrovo.circuit.common.util.CallUiUtilsShowFadeInAnimation
import com.torrovo.circuit.common.util.CallUiUtilsShowFadeOutAnimation
import com.torrovo.circuit.common.util.CallUiUtilsShowMuteOutAnimation
import com.torrovo.circuit.ncm.call.ui.mediabar.CallMediaToolbar
import com.torrovo.circuit.ncm.recording.presentation.CallRecordingIndicatorView
import com.torrovo.circuit.ncm.transcription.presentation.CallTranscriptionIndicatorView
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.AppModeTracker
import unnamed.BundleBuilder
import unnamed.CallPermissions
import unnamed.CallRecordingStore
import unnamed.CallVideoManager
import unnamed.DispatcherProvider
import unnamed.FullscreenListener
import unnamed.TranscriptionStateStore
import unnamed.fadeInView
import unnamed.fadeOutView

/**
 * Owns a scope whose job is created here, so the collector and every countdown are children of
 * localJob. All views are supplied by the caller, and the nullable panels and buttons are skipped
 * when absent.
 */
class FullScreenAnimator constructor(
    private val cameraPreview: CameraPreviewLayout,
    private val callActionBar: CallActionBar,
    private val callMediaToolbar: CallMediaToolbar,
    private val callRecordingIndicator: CallRecordingIndicatorView,
    private val callTranscriptionIndicator: CallTranscriptionIndicatorView,
    private val toolbar: View,
    private val toolbarTitle: View,
    private val bottomPanel: View?,
    private val topPanel: View?,
    private val sidePanel: View?,
    private val switchButton: Button,
    private val callRecordingStore: CallRecordingStore,
    private val transcriptionStore: TranscriptionStateStore,
    private val fullscreenListener: FullscreenListener,
    private val callQualityIndicator: CallQualityIndicatorView,
    private val closeButton: ImageButton?,
    private val videoResolutionButton: Button,
    private val takeVideoFrameButton: ImageView,
    private val callQualityMetricsPopup: View,
    private val fullScreenButton: Button?,
    private val fullScreenGroup: Group?,
    private val appModeTracker: AppModeTracker,
    private val callPermissions: CallPermissions,
    private val videoManager: CallVideoManager,
    private val dispatchers: DispatcherProvider
) : CoroutineScope {

    /**
     * Requests carried through serialUiOperations; each kind maps to one branch of the collector
     * in init.
     */
    private sealed class UiOperation {
        class HideCallUi(
            val cameraAllowed: Boolean,
            val switchPillActive: Boolean,
            val isDelayed: Boolean = true
        ) : UiOperation()

        /**
         * isVideoStreamActive chooses between the switch button and the title, and
         * hasActiveVideoStream decides whether the video frame button may appear.
         */
        class ShowCallUi(
            val isCameraAllowed: Boolean,
            val isVideoStreamActive: Boolean,
            val hasActiveVideoStream: Boolean
        ) : UiOperation()

        /**
         * Handled by starting a countdown job instead of hiding inside the collector, so the
         * collector is free for the next request while the delay runs.
         */
        class HideCallUiWithDelay(
            val cameraAllowed: Boolean,
            val switchPillActive: Boolean,
            val isDelayed: Boolean = true
        ) : UiOperation()
    }

    /**
     * With no replay and no extra buffer, emit suspends until the collector takes the value, which
     * keeps requests in emission order; a value emitted while no collector is subscribed is
     * dropped.
     */
    private val serialUiOperations = MutableSharedFlow<UiOperation>(
        replay = 0,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    /**
     * Countdown jobs of delayed hides, oldest first; finished jobs stay here until the next clear.
     * It is only read or changed from coroutines of this scope running on the main dispatcher.
     */
    private val delayedJobs = ArrayDeque<Job>()
    /**
     * Main dispatcher is the default, so view changes run there unless a launch names another
     * dispatcher.
     */
    private val localJob = Job() + dispatchers.mainDispatcher

    override val coroutineContext: CoroutineContext
        get() = localJob

    init {
        launch {
            serialUiOperations.collect { operation ->
                when (operation) {
                    is UiOperation.HideCallUi -> {
                        hideCallUiElements(operation.cameraAllowed, operation.switchPillActive)
                    }

                    is UiOperation.ShowCallUi -> {
                        val isCameraAllowed = operation.isCameraAllowed
                        showCallUIElements(isCameraAllowed, operation.isVideoStreamActive, operation.hasActiveVideoStream)
                    }

                    is UiOperation.HideCallUiWithDelay -> {
                        AppLogger.debug(TAG, "hideCallUiElementsWithDelay")
                        // The countdown is a child of this scope, so cancelling it through
                        // clearDelayedJobQueue, or cancelling localJob, drops the pending hide;
                        // after the wait the view work moves back to the main dispatcher.
                        val job = launch(dispatchers.defaultDispatcher) {
                            delay(5000)
                            withContext(dispatchers.mainDispatcher) {
                                hideCallUiElements(operation.cameraAllowed, operation.switchPillActive)
                            }
                        }
                        // Recorded from the collector on the main dispatcher, so a later clear
                        // finds it.
                        delayedJobs.addLast(job)
                    }
                }
            }
        }
    }

    /**
     * Drains the whole queue, cancelling only jobs still active. For example, a queue holding a
     * finished job and a waiting job ends empty, and only the second is cancelled.
     */
    private fun clearDelayedJobQueue() {
        while (delayedJobs.isNotEmpty()) {
            val job = delayedJobs.removeFirst()
            if (job.isActive) {
                job.cancel()
            }
        }
    }

    /**
     * With mute enabled the controls hide, after 5000 ms if isDelayed and otherwise at once; with
     * mute disabled they show. The delayed path and the show path cancel pending countdowns first,
     * so only the newest countdown survives; the immediate hide leaves them running. Hide requests
     * pass hasActiveVideoStream as switchPillActive, and the hide uses it for the video frame
     * button.
     */
    fun animateFullScreen(
        isMuteEnabled: Boolean,
        isDelayed: Boolean,
        isCameraAllowed: Boolean,
        isSwitchPillActive: Boolean,
        hasActiveVideoStream: Boolean
    ) {
        launch {
            if (isMuteEnabled) {
                if (isDelayed) {
                    // Cleared before emitting, so the countdown the collector creates for this
                    // request is added after the clear and is not cancelled by it.
                    clearDelayedJobQueue()
                    serialUiOperations.emit(
                        UiOperation.HideCallUiWithDelay(
                            cameraAllowed = isCameraAllowed,
                            switchPillActive = hasActiveVideoStream
                        )
                    )
                } else {
                    serialUiOperations.emit(
                        UiOperation.HideCallUi(
                            cameraAllowed = isCameraAllowed,
                            switchPillActive = hasActiveVideoStream
                        )
                    )
                }
            } else {
                clearDelayedJobQueue()
                serialUiOperations.emit(
                    UiOperation.ShowCallUi(
                        isCameraAllowed = isCameraAllowed,
                        isVideoStreamActive = isSwitchPillActive,
                        hasActiveVideoStream = hasActiveVideoStream
                    )
                )
            }
        }
    }

    /**
     * Queues a hide after 5000 ms without cancelling earlier countdowns, so several may be pending
     * at once; hasICUserPermission becomes the pill flag that the hide uses for the video frame
     * button.
     */
    fun scheduleHideCallBar(isCameraAllowed: Boolean, hasICUserPermission: Boolean) {
        launch {
            serialUiOperations.emit(
                UiOperation.HideCallUiWithDelay(
                    cameraAllowed = isCameraAllowed,
                    switchPillActive = hasICUserPermission
                )
            )
        }
    }

    fun hideCallUiElements(cameraAllowed: Boolean, videoStreamActive: Boolean) {
        AppLogger.info(TAG, "hideCallUIElements")
        // Acts only on a VISIBLE action bar; if the bar is INVISIBLE or GONE, no view is touched.
        if (callActionBar.visibility != View.VISIBLE) {
            return
        }

        // While the quality metrics popup is on screen, the controls stay up.
        if (callQualityMetricsPopup.isShown) {
            return
        }

        setVideoResolutionVisible(false)
        // hideButton = false makes the frame button GONE whatever the stream state.
        setTakeVideoFrameVisible(hideButton = false, videoStreamActive)
        CallUiUtilsShowFadeOutAnimation(callActionBar, fullscreenListener).invoke()

        val guest = appModeTracker.isGuest
        val context = callMediaToolbar.context
        val bind = callMediaToolbar.binding
        bind.btnMenu.fadeOutView()
        bind.btnSpeaker.fadeOutView()

        // Number of button slots the mute button moves by
        var width = 0
        // Each hidden ask or add-user button adds one and a hidden camera button subtracts one.
        // With ask visible, a non-guest user and camera allowed, the count is 1 + 1 - 1 = 1; for a
        // guest with only the camera allowed, it is -1.
        if (callMediaToolbar.askVisible) {
            bind.btnAsk.fadeOutView()
            width++
        }
        if (!guest) {
            bind.btnAddUser.fadeOutView()
            width++
        }
        if (cameraAllowed) {
            bind.btnCamera.fadeOutView()
            width--
        }
        CallUiUtilsShowMuteOutAnimation(bind.btnMute, context, width).invoke()
        callQualityIndicator.visibility = View.INVISIBLE
        // These views are nullable and are skipped when absent.
        closeButton?.let { BundleBuilder.setDisabled(it, true) }
        fullScreenButton?.let { BundleBuilder.setDisabled(it, true) }
        fullScreenGroup?.let { BundleBuilder.setDisabled(it, true) }

        callRecordingIndicator.visibility = View.INVISIBLE
        callTranscriptionIndicator.visibility = View.INVISIBLE

        // Guests keep the toolbar visible in full screen.
        if (!appModeTracker.isGuest) {
            toolbar.visibility = View.INVISIBLE
        }
        switchButton.visibility = View.INVISIBLE
        toolbarTitle.visibility = View.INVISIBLE
        // The panels are disabled only while the camera button is checked; showCallUIElements
        // re-enables them under the same check.
        if (callMediaToolbar.binding.btnCamera.isChecked) {
            topPanel?.let { BundleBuilder.setDisabled(it, true) }
            sidePanel?.let { BundleBuilder.setDisabled(it, true) }
            bottomPanel?.let { BundleBuilder.setDisabled(it, true) }
        }
    }

    // Show the call UI elements
    fun showCallUIElements(
        isCameraAllowed: Boolean,
        isSwitchPillActive: Boolean,
        hasActiveVideoStream: Boolean
    ) {
        // Counterpart of hideCallUiElements: it acts only when the action bar is INVISIBLE, then
        // fades the controls back and restores the indicators whose feature is active.
        AppLogger.info(TAG, "showCallUIElements")
        if (callActionBar.visibility != View.INVISIBLE) {
            return
        }

        setVideoResolutionVisible(true)
        setTakeVideoFrameVisible(true, hasActiveVideoStream)
        CallUiUtilsShowFadeInAnimation(callActionBar, fullscreenListener).invoke()

        val guest = appModeTracker.isGuest
        val bind = callMediaToolbar.binding
        bind.btnMenu.fadeInView()
        bind.btnSpeaker.fadeInView()
        // Unlike the hide, no slot count is passed for the mute button.
        CallUiUtils.showMuteInAnimation(bind.btnMute)
        if (!guest) {
            bind.btnAddUser.fadeInView()
        }

        if (isCameraAllowed) {
            bind.btnCamera.fadeInView()
        }
        if (callMediaToolbar.askVisible) {
            bind.btnAsk.fadeInView()
        }
        callMediaToolbar.requestLayout()

        callQualityIndicator.visibility = View.VISIBLE
        // The enabled state of the close and full-screen controls follows isDesktopShared instead
        // of always being turned back on.
        val desktopShared = videoManager.isDesktopShared
        closeButton?.let { BundleBuilder.setEnabled(it, desktopShared) }
        fullScreenButton?.let { BundleBuilder.setEnabled(it, desktopShared) }
        fullScreenGroup?.let { BundleBuilder.setEnabled(it, desktopShared) }

        if (!appModeTracker.isGuest) {
            toolbar.visibility = View.VISIBLE
        }

        // Indicators reappear only while their feature is active; otherwise they keep the
        // INVISIBLE state set by the hide.
        if (callRecordingStore.isRecordingActive()) {
            callRecordingIndicator.visibility = View.VISIBLE
        }

        if (transcriptionStore.isActive()) {
            callTranscriptionIndicator.visibility = View.VISIBLE
        }

        // The switch button and the title share the same place.
        switchButton.visibility = if (isSwitchPillActive) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Exactly one of the two is VISIBLE, and the other is GONE so it takes no space.
        toolbarTitle.visibility = if (isSwitchPillActive) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (callMediaToolbar.binding.btnCamera.isChecked) {
            topPanel?.let { BundleBuilder.setEnabled(it, true) }
            sidePanel?.let { BundleBuilder.setEnabled(it, true) }
            bottomPanel?.let { BundleBuilder.setEnabled(it, true) }
        }
    }

    /**
     * Changes nothing unless HD video is allowed and the user is not a guest. If the camera
     * preview is not enlarged, the button is GONE even when visible is true.
     */
    private fun setVideoResolutionVisible(visible: Boolean) {
        if (callPermissions.isHdVideoAllowed && !appModeTracker.isGuest) {
            if (cameraPreview.cameraPreviewEnlarged) {
                videoResolutionButton.visibility = if (visible) View.VISIBLE else View.GONE
            } else {
                videoResolutionButton.visibility = View.GONE
            }
        }
    }

    /**
     * Without an active video stream the button is always GONE; with one, true makes it VISIBLE
     * and false makes it GONE.
     */
    private fun setTakeVideoFrameVisible(hideButton: Boolean, videoActive: Boolean) {
        if (!videoActive) {
            takeVideoFrameButton.visibility = View.GONE
            return
        }
        takeVideoFrameButton.visibility = if (hideButton) View.VISIBLE else View.GONE
    }


    interface UiMarker

    companion object {
        private const val TAG = "FullScreenAnimator"
    }
}
