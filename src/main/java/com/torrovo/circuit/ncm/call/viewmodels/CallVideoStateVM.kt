/*
 * Mirrors the video manager's active video state into this view model, works out which switch pill
 * to offer, and tells the call control service which incoming video streams to receive. The init
 * block registers observers for video state, auto-pin requests and app visibility, and onCleared
 * removes them. Each stream change runs after STREAM_SETUP_DELAY_MS in a coroutine held in
 * streamSetupJob, and every new setup or disable cancels the pending one. The pinned user and its
 * has-video flag live in videoManager and are read and written under a lock on videoManager.
 * incomingPinnedUserId records which user the service was last set up for, so repeated requests
 * for that user are skipped.
 */
package com.torrovo.circuit.ncm.call.viewmodels

import com.torrovo.circuit.call.JsCallException
import com.torrovo.circuit.ncm.call.CircuitCallConversationManager
import com.torrovo.circuit.ncm.call.livedata.ActiveVideoState
import com.torrovo.circuit.sdk.model.ReceiverConfiguration
import com.torrovo.circuit.sdk.services.v2.CallControlSvc
import com.torrovo.circuit.util.VisibilityStateData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.BaseViewModel
import unnamed.CallVideoManager
import unnamed.ConversationUtils
import unnamed.DispatcherProvider
import javax.inject.Provider
import unnamed.SingleLiveEvent
import unnamed.ProviderViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class CallVideoStateVM(
    private val videoManager: CallVideoManager,
    private val callControlService: CallControlSvc,
    private val callManager: CircuitCallConversationManager,
    private val visibilityStateData: VisibilityStateData,
    private val coroutineDispatchers: DispatcherProvider
) : BaseViewModel(coroutineDispatchers) {
    /**
     * Hands creation to ProviderViewModelFactory, so every instance comes from the injected
     * provider.
     */
    class ViewModelFactory(private val viewModelProvider: Provider<CallVideoStateVM>) : ViewModelProvider.Factory {
        private val factoryDelegate = ProviderViewModelFactory(viewModelProvider)
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return factoryDelegate.create(modelClass)
        }
    }

    /**
     * A null value means no pill is shown; onSwitchPillClicked returns at once on null.
     */
    private val switchPillState = MutableLiveData<SwitchPillState>()

    /**
     * Starts at NONE and is written with postValue, so getValue() in the observer returns the last
     * value delivered, not one still pending.
     */
    val activeVideoState = MutableLiveData<ActiveVideoState>(ActiveVideoState.NONE)

    /**
     * Posted true whenever resetLocalPin drops a local pin.
     */
    private val localPinResetEvent = SingleLiveEvent<Boolean>()

    /**
     * Carries the pinned user id when that user's stream must be enabled, and null when leaving
     * the pinned state.
     */
    private val pinnedUserEvent = SingleLiveEvent<String?>()

    private var streamSetupJob: Job? = null // Track the active setup job
    /**
     * Volatile because the observers and the io setup coroutines both read and write it.
     */
    @Volatile private var streamsSetupInProgress: Boolean = false
    private var incomingPinnedUserId: String? = null // Track which user has incoming stream set up, prevents redundant calls

    /**
     * The pinned state never counts as repeated, so stream setup runs again for a possibly
     * different pinned user. For example, REMOTE_VIDEO followed by REMOTE_VIDEO is repeated, but
     * REMOTE_VIDEO_PINNED followed by REMOTE_VIDEO_PINNED is not.
     */
    private val videoStateObserver = Observer<ActiveVideoState> { state ->
        val repeatedState = activeVideoState.getValue() == state && activeVideoState.getValue() != ActiveVideoState.REMOTE_VIDEO_PINNED

        val newSwitchPillState = when (state) {
            ActiveVideoState.NONE -> null
            ActiveVideoState.REMOTE_VIDEO -> {
                if (videoManager.whiteboardEnabled) {
                    SwitchPillState.SWITCH_TO_WHITEBOARD
                } else {
                    null
                }
            }
            ActiveVideoState.WHITEBOARD -> {
                if (videoManager.isRemoteVideoAllowed) {
                    // A missing call, a missing participant list or an empty list all give false
                    // here.
                    val hasScreenShare = callManager.activeCall?.participants?.takeIf { it.isNotEmpty() }?.any { it.mediaType.desktop } == true
                    val hasRemoteVideo = callManager.activeCall?.participants?.takeIf { it.isNotEmpty() }?.any { it.mediaType.video } == true

                    // Screen share wins over plain remote video when participants have both.
                    if (hasScreenShare) {
                        SwitchPillState.SWITCH_TO_SCREENSHARE
                    } else if (hasRemoteVideo) {
                        SwitchPillState.SWITCH_TO_REMOTE_VIDEO
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            ActiveVideoState.REMOTE_VIDEO_PINNED -> SwitchPillState.SWITCH_TO_DEFAULT_VIEW
            ActiveVideoState.LOCAL_VIDEO_PINNED -> SwitchPillState.SWITCH_TO_DEFAULT_VIEW
        }

        // Posts only on a real change, so the pill's observers do not see duplicates.
        if (switchPillState.getValue() != newSwitchPillState) {
            AppLogger.debug(TAG, "switch pill state changed from " + switchPillState.getValue() + " to " + newSwitchPillState)
            switchPillState.postValue(newSwitchPillState)
        }

        // The pinned state is posted again even when it is already active, so a new pinned user
        // still passes through the steps below.
        if (state == ActiveVideoState.REMOTE_VIDEO_PINNED) {
            AppLogger.info(TAG, "Current video state changed from " + activeVideoState.getValue() + " to REMOTE_VIDEO_PINNED")
            resetLocalPin()
            activeVideoState.postValue(ActiveVideoState.REMOTE_VIDEO_PINNED)
            // Make sure incoming video streams are enabled for pinned users.
            val pinnedUserHasVideo = synchronized(videoManager) {
                videoManager.pinnedUserHasVideo
            }
            if (!pinnedUserHasVideo || !videoManager.isRemoteVideoAllowed) {
                pinnedUserEvent.postValue(videoManager.pinnedUserIdValue)
            }
        } else {
            // remoteVideoClick lets REMOTE_VIDEO be posted again even when the state is unchanged.
            val videoStateChanged = activeVideoState.getValue() != state

            val remoteVideoClick = activeVideoState.getValue() == ActiveVideoState.REMOTE_VIDEO

            if (videoStateChanged || remoteVideoClick) {
                resetLocalPin()
                // Leaving the pinned state clears the pinned user and sends null to
                // pinnedUserEvent.
                if (activeVideoState.getValue() == ActiveVideoState.REMOTE_VIDEO_PINNED) {
                    pinnedUserEvent.postValue(null)
                    clearPinnedVideo()
                }
                AppLogger.info(TAG, "Current video state changed from " + activeVideoState.getValue() + " to " + state)
                activeVideoState.postValue(state)
            }
        }

        // The flag is cleared first so this call is not blocked, then set so it stays true until
        // the launched setup coroutine clears it. Meanwhile, the visibility observer's setup calls
        // return early.
        if (repeatedState.not()) {
            streamsSetupInProgress = false
            setUpIncomingVideoStreams(state)
            streamsSetupInProgress = true
        }
    }

    /**
     * A null user is ignored. Because pinRemoteVideo toggles, an auto-pin for the user who is
     * already pinned unpins them.
     */
    private val pinActionObserver = Observer<String?> { userId ->
        if (userId != null) {
            AppLogger.info(TAG, "Received $userId autPinAction")
            pinRemoteVideo(userId, true)
        }
    }

    /**
     * On ACTIVE, streams are set up again for the current state, unless a setup is still pending.
     * On PAUSED, a pending setup gets one delay to finish. Streams are disabled only if the app is
     * still inactive, and the disable itself waits one more delay.
     */
    private val visibilityObserver = Observer<VisibilityStateData.State> { state ->
        when (state) {
            VisibilityStateData.State.ACTIVE -> {
                // App is in foreground, set up the incoming video streams.
                activeVideoState.getValue()?.let { state ->
                    setUpIncomingVideoStreams(state)
                }
            }

            VisibilityStateData.State.PAUSED -> {
                // App is in background, stop receiving the incoming video streams.
                if (streamsSetupInProgress) {
                    // This wait coroutine is not stored in streamSetupJob, so later setups or
                    // disables do not cancel it.
                    launch(coroutineDispatchers.io) {
                        delay(STREAM_SETUP_DELAY_MS)
                        if (visibilityStateData.isActive.not()) {
                            disableIncomingVideoStreams(immediate = false)
                        }
                    }
                } else {
                    disableIncomingVideoStreams(immediate = false)
                }
            }

            else -> {}
        }
    }

    private companion object {
        /**
         * Shared wait for stream setup, deferred disabling and the background check.
         */
        private const val STREAM_SETUP_DELAY_MS = 300L
        private const val TAG = "CallVideoStateVM"
    }

    /**
     * observeForever has no lifecycle owner, so these registrations last until onCleared removes
     * them.
     */
    init {
        videoManager.activeVideoStateLive.observeForever(videoStateObserver)
        visibilityStateData.addObserver(visibilityObserver)
        videoManager.autoPinLive.observeForever(pinActionObserver)
    }

    /**
     * Acts as a toggle: a new user is pinned, and the user who is already pinned is unpinned.
     * autoPin is stored as pinnedUserHasVideo. After a manual pin (false), the video state
     * observer therefore posts pinnedUserEvent so the user's stream gets enabled.
     */
    fun pinRemoteVideo(userId: String, autoPin: Boolean) {
        if (videoManager.pinnedUserIdValue != userId) {
            AppLogger.info(TAG, "Pin video for user: $userId")
            videoManager.updateAutoPinUser(null)

            synchronized(videoManager) {
                videoManager.pinnedUserHasVideo = autoPin
            }
            videoManager.setPinnedUserId(userId)
        } else {
            AppLogger.info(TAG, "Unpin remote video")
            clearPinnedVideo()
        }
    }

    /**
     * DEFAULT_VIEW undoes either a local or a remote pin. The whiteboard and remote choices check
     * their conditions again, because the pill may be out of date when clicked.
     */
    fun onSwitchPillClicked() {
        when (switchPillState.getValue() ?: return) {
            SwitchPillState.SWITCH_TO_DEFAULT_VIEW -> {
                val stateOld = activeVideoState.getValue()
                if (stateOld != null && stateOld == ActiveVideoState.LOCAL_VIDEO_PINNED) {
                    videoManager.setLocalVideoPinned(false)
                    videoManager.resolveActiveVideoState()
                } else {
                    clearPinnedVideo()
                }
            }
            SwitchPillState.SWITCH_TO_WHITEBOARD -> {
                if (videoManager.whiteboardEnabled) {
                    videoManager.setActiveVideoState(ActiveVideoState.WHITEBOARD)
                }
            }
            SwitchPillState.SWITCH_TO_SCREENSHARE,
            SwitchPillState.SWITCH_TO_REMOTE_VIDEO -> {
                if (videoManager.hasRemoteVideo && videoManager.remoteVideoAllowed) {
                    videoManager.setActiveVideoState(ActiveVideoState.REMOTE_VIDEO)
                }
            }
        }
    }

    /**
     * The parameter hides the field of the same name. LOCAL_VIDEO_PINNED and WHITEBOARD disable
     * incoming streams, REMOTE_VIDEO sends a null configuration, REMOTE_VIDEO_PINNED asks for one
     * VIDEO stream from the pinned user, and NONE does nothing. The call is dropped while
     * streamsSetupInProgress is true.
     */
    fun setUpIncomingVideoStreams(activeVideoState: ActiveVideoState) {
        if (streamsSetupInProgress) {
            AppLogger.info(TAG, "setUpIncomingVideoStreams: blocked - already in progress")
            return
        }

        // If another request arrives within the delay, the earlier one is cancelled, so only the
        // later one reaches the service.
        streamSetupJob?.cancel() // Cancel any previous streams setup
        streamSetupJob = launch(coroutineDispatchers.io) {
            delay(STREAM_SETUP_DELAY_MS)

            when (activeVideoState) {
                ActiveVideoState.LOCAL_VIDEO_PINNED -> disableIncomingVideoStreams(immediate = true)

                ActiveVideoState.REMOTE_VIDEO -> {
                    AppLogger.info(TAG, "Incoming video streams are enabled")

                    try {
                        incomingPinnedUserId = null // Clear tracked user when enabling video for all
                        getCurrentCallId()?.let {
                            callControlService.setIncomingVideoStreams(it, null).execute()
                        }
                    } catch (e: Exception) {
                        AppLogger.errorWithThrowable(TAG, e)
                    }
                }

                ActiveVideoState.WHITEBOARD -> disableIncomingVideoStreams(immediate = true)

                ActiveVideoState.NONE -> {}

                ActiveVideoState.REMOTE_VIDEO_PINNED -> {
                    // With no active call, nothing is sent and incomingPinnedUserId stays
                    // unchanged.
                    val currentCallId = getCurrentCallId()

                    if (currentCallId != null) {
                        val pinnedUserId = videoManager.pinnedUserIdValue
                        // Prevents duplicate setIncomingVideoStreams calls for same user
                        if (pinnedUserId != null && incomingPinnedUserId != pinnedUserId) {
                            AppLogger.info("CallVideoStateVM", "Set up incoming video streams for pinned user")

                            // Waits for the service's response instead of only sending it, so the
                            // user is tracked only after success.
                            this@CallVideoStateVM.launch {
                                try {
                                    val response = callControlService.setIncomingVideoStreams(
                                        currentCallId,
                                        listOf(ReceiverConfiguration("VIDEO", null, pinnedUserId))
                                    )
                                    ConversationUtils.awaitCallCompletion(response)
                                    incomingPinnedUserId = pinnedUserId // Track this user
                                } catch (ce: JsCallException) {
                                    AppLogger.warning(TAG, "Failed to set up incoming streams for pinned user: $ce")

                                    incomingPinnedUserId = null // Clear tracking on failure
                                    clearPinnedVideo()
                                }
                            }
                        }
                    }
                }
            }

            // Reset only for this specific setup operation
            streamsSetupInProgress = false
        }
    }

    /**
     * Does nothing unless a local pin is the current state.
     */
    fun resetLocalPin() {
        val activeState = activeVideoState.getValue()
        if (activeState == ActiveVideoState.LOCAL_VIDEO_PINNED) {
            videoManager.setLocalVideoPinned(false)
            localPinResetEvent.postValue(true)
        }
    }

    /**
     * Runs the disable synchronously, before the observers are removed.
     */
    override fun onCleared() {
        // Ensure incoming video streams are disabled.
        disableIncomingVideoStreams(immediate = true)
        videoManager.activeVideoStateLive.removeObserver(videoStateObserver)
        visibilityStateData.removeObserver(visibilityObserver)
        videoManager.autoPinLive.removeObserver(pinActionObserver)
        super.onCleared()
    }

    /**
     * Clears the user id first, then the has-video flag under the shared lock, then the auto-pin
     * user.
     */
    fun clearPinnedVideo() {
        videoManager.setPinnedUserId(null)
        synchronized(videoManager) {
            videoManager.pinnedUserHasVideo = false
        }
        videoManager.updateAutoPinUser(null)
    }

    /**
     * Sends an empty receiver list. An immediate disable runs on the caller's thread. A deferred
     * one waits in streamSetupJob, so a setup request within the delay cancels it. For example,
     * going PAUSED and then ACTIVE within 300 ms keeps the streams.
     */
    fun disableIncomingVideoStreams(immediate: Boolean) {
        fun disableStreams() {
            try {
                AppLogger.info(TAG, "Incoming video streams are disabled")
                val callId = getCurrentCallId()

                if (callId != null) {
                    incomingPinnedUserId = null // Clear tracked user when disabling video
                    val response = callControlService.setIncomingVideoStreams(callId, emptyList())
                    response.execute()
                }
            } catch (e: Exception) {
                AppLogger.warning(TAG, "Incoming video streams is not disabled")
                AppLogger.errorWithThrowable(TAG, e)
            }
        }

        streamSetupJob?.cancel() // Cancel any pending streams setup
        if (immediate) {
            disableStreams()
            return
        }

        streamSetupJob = launch(coroutineDispatchers.io) {
            delay(STREAM_SETUP_DELAY_MS)
            disableStreams()
        }
    }

    /**
     * Returns null when there is no active call, and every service call above is then skipped.
     */
    fun getCurrentCallId(): String? {
        val currentActiveCall = callManager.activeCall ?: return null
        return currentActiveCall.callId
    }
}
