/*
 * Tracks the video side of one call (local and remote video type, pinned users, whiteboard) and
 * publishes the chosen ActiveVideoState through LiveData for the UI. setCall binds a conversation
 * id, and EventBus handlers for call, participant, network and whiteboard events then feed it,
 * mostly through updateFromCall, selectRemoteVideo, resolveActiveVideoState and
 * notifyActiveVideoState. Most public entry points are synchronized on the instance, and the
 * unannotated helpers are mostly reached from inside them. Capture and peer connection tasks are
 * handed to peerConnectionManager.thread, either queued or run through executeAndWait. clearData
 * returns every field to its idle value when the bound call ends.
 */
package unnamed

import com.torrovo.circuit.R
import com.torrovo.circuit.common.VideoType
import com.torrovo.circuit.common.util.call.CallStateEnum
import com.torrovo.circuit.device.network.NetworkManagerImpl
import com.torrovo.circuit.ncm.call.CircuitCallConversationManager
import com.torrovo.circuit.ncm.call.livedata.ActiveVideoState
import com.torrovo.circuit.service.LocalStoreManager
import com.torrovo.circuit.whiteboard.events.WhiteboardDisabledEvent
import com.torrovo.circuit.whiteboard.events.WhiteboardEnabledEvent
import net.mirivio.protobuf.call.Call
import net.mirivio.protobuf.call.RtcParticipant
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.lifecycle.MutableLiveData

/**
 * Manages video state during a call
 */
class CallVideoManager constructor(
    eventBus: EventBus,
    private val callManager: CircuitCallConversationManager,
    private val userRepository: UserSession,
    @JvmField val networkManager: NetworkManager,
    @JvmField val peerConnectionManager: PeerConnectionManager,
    private val toastMessageManager: ToastMessageManager,
    private val interactor: CallVideoInteractor,
    private val localStoreManager: LocalStoreManager,
    private val appModeTracker: AppModeTracker
) {

    companion object {
        private const val TAG = "CallVideoManager"
    }

    /**
     * User ids of participants seen with a non-empty videoPointerTo. onParticipantUpdated uses it
     * to ignore repeated start or stop events, and updateFromCall replaces it with the users
     * pointing at the local user.
     */
    private val participantsSharingVideo = mutableSetOf<String>()

    /**
     * Conversation of the bound call. It is empty until setCall and again after clearData, and
     * several handlers drop their events while it is empty.
     */
    private var conversationId: String = ""

    /**
     * currentVideoTypeValue also republishes the active state when this changes. Assigning this
     * field directly does not.
     */
    var currentVideoType: VideoType = VideoType.NoneType

    var remoteVideoType: VideoType = VideoType.NoneType
        private set

    private var callActive: Boolean = false

    /**
     * Last state chosen here. activeVideoStateLive gets each new value, though
     * notifyActiveVideoState may repost it unchanged.
     */
    var activeVideoState: ActiveVideoState = ActiveVideoState.NONE
        private set

    /**
     * True when any participant of the last Active or Waiting call update had desktop or video
     * media.
     */
    var hasRemoteVideo: Boolean = false

    /**
     * Starts as true and clearData sets it back to true. updateFromCall sets it from the call's
     * remoteVideoDisabled flag.
     */
    var remoteVideoAllowed: Boolean = true
        private set

    private var localVideoHidden: Boolean = false

    /**
     * Index in lensProperties of the camera named by the device enumerator, or -1 when no lens
     * matches that name.
     */
    internal var activeSpeakerIndex: Int = 0

    /**
     * User pinned for display, set through setPinnedUserId. This is separate from
     * autoPinnedUserId, the last user posted on autoPinLive.
     */
    private var pinnedUserId: String? = null

    var pinnedUserHasVideo: Boolean = false

    /**
     * updateAutoPinUser compares against this to skip repeated posts.
     */
    private var autoPinnedUserId: String? = null

    private var localVideoPinned: Boolean = false

    /**
     * When true, onWhiteboardEnabled switches to WHITEBOARD even while another state is active.
     * That handler and clearData reset it to false.
     */
    private var skipWhiteboardAutoSwitch: Boolean = false

    var whiteboardEnabled: Boolean = false

    var pendingValue: Boolean? = null

    /**
     * Fed with postValue, so observers receive values on the main thread, and rapid posts may
     * collapse into the last one.
     */
    val activeVideoStateLive = MutableLiveData<ActiveVideoState>()

    val pinnedUserLive = MutableLiveData<String?>()

    /**
     * Holds the latest call from onCallStateChanged, and null once the bound call ends.
     */
    val activeCallLive = MutableLiveData<Call?>(null)

    val autoPinLive = SingleLiveEvent<String?>()

    /**
     * Registers for events first, then applies the remote video default from the WiFi only setting
     * and the current metered state, and reads the selected camera index.
     */
    init {
        (eventBus as EventBusWrapper).register(this)
        updateRemoteVideoDefault(isVideoWiFiOnly, (networkManager as NetworkManagerImpl).getNetworkState().isMetered)
        syncActiveSpeakerIndex()
    }

    @Synchronized
    fun setCall(call: Call) {
        // The conversation is bound before the call is applied, because onCallStateChanged drops
        // events while conversationId is empty.
        conversationId = call.convId
        updateFromCall(call)
    }

    fun updateRemoteVideoDefault(videoWiFiOnly: Boolean, isMetered: Boolean) {
        AppLogger.debug(TAG, "updateRemoteVideoDefaultState: isVideoWiFiOnly: $videoWiFiOnly, isMeteredNetwork: $isMetered")

        // Remote video is disabled by default only when video is WiFi only and the network is
        // metered. For example, (true, false) sends false.
        interactor.api.setDisableRemoteVideoByDefault(videoWiFiOnly && isMetered).execute()
    }

    /**
     * Picks the state from scratch: remote video wins when it is allowed and present, then the
     * whiteboard, else NONE. Example: remoteVideoAllowed false, hasRemoteVideo true and
     * whiteboardEnabled true give WHITEBOARD.
     */
    fun resolveActiveVideoState() {
        activeVideoState = if (remoteVideoAllowed && hasRemoteVideo) {
            ActiveVideoState.REMOTE_VIDEO
        } else if(whiteboardEnabled) {
            ActiveVideoState.WHITEBOARD
        } else {
            ActiveVideoState.NONE
        }
        activeVideoStateLive.postValue(activeVideoState)
    }

    /**
     * The state is recomputed only from NONE or REMOTE_VIDEO. Pinned and whiteboard states are
     * kept and just posted again, so a remote video change cannot pull the view away from them.
     */
    fun notifyActiveVideoState() {
        when (activeVideoState) {
            ActiveVideoState.NONE, ActiveVideoState.REMOTE_VIDEO -> resolveActiveVideoState()
            ActiveVideoState.REMOTE_VIDEO_PINNED -> {
                activeVideoStateLive.postValue(ActiveVideoState.REMOTE_VIDEO_PINNED)
            }
            else -> activeVideoStateLive.postValue(activeVideoState)
        }
    }

    /**
     * Video cleanup on the peer connection thread is queued here, not waited for.
     */
    fun clearData() {
        AppLogger.debug(TAG, "clearData")
        callActive = false
        whiteboardEnabled = false
        conversationId = ""
        currentVideoTypeValue = VideoType.NoneType
        remoteVideoType = VideoType.NoneType
        setRemoteVideoAllowed(true)
        hasRemoteVideo = false
        activeVideoState = ActiveVideoState.NONE
        setLocalVideoPinned(false)
        pendingValue = null
        skipWhiteboardAutoSwitch = false
        // Setters are used instead of assignments, so a cleared pin still reaches pinnedUserLive.
        // Each setter returns early when its value is unchanged.
        setPinnedUserId(null)
        autoPinnedUserId = null
        pinnedUserHasVideo = false
        // Posted after every field is reset, so the last value observers get is NONE, whatever the
        // setters above posted.
        activeVideoStateLive.postValue(activeVideoState)
        participantsSharingVideo.clear()
        peerConnectionManager.thread.execute(ClearVideoStateTask(peerConnectionManager))
    }

    /**
     * Read straight from peerConnectionManager, unlike isDesktopShared and isPeerVideoReady, which
     * are fetched on its thread.
     */
    @get:Synchronized
    val lensProperties: List<LensProperty>
        get() = peerConnectionManager.cameraList

    @get:Synchronized
    val isCallActive: Boolean
        get() = callActive

    @get:Synchronized
    val pinnedUserIdValue: String?
        get() = pinnedUserId

    @get:Synchronized
    val isRemoteVideoAllowed: Boolean
        get() = remoteVideoAllowed

    @get:Synchronized
    val activeSpeakerIndexValue: Int
        get() = activeSpeakerIndex

    /**
     * Falls back to an empty string when the session has no user id, in guest mode or not.
     */
    val localUserId: String
        get() = if(appModeTracker.isGuest) {
            userRepository.userId ?: ""
        } else {
            userRepository.userId ?: ""
        }

    //region eventChangers
    fun selectRemoteVideo(participants: List<RtcParticipant>) {
        // A participant with a screen stream is checked first. If its media is desktop, that
        // stream wins and the camera path below is skipped.
        val desktopParticipant = participants.find {
            !it.screenStreamId.isNullOrEmpty()
        }
        desktopParticipant?.mediaType?.takeIf { it.desktop }?.let {
            remoteVideoType = VideoType.DesktopType(desktopParticipant.screenStreamId)
            notifyActiveVideoState()
            return
        }

        // Otherwise the first participant with any streamId decides: desktop media gives
        // DesktopType, video gives CameraType, and anything else leaves remoteVideoType unchanged.
        // Only that one participant is looked at. Example: with [A with s1 and audio only, B with
        // s2 and video], nothing changes.
        val originalParticipant = participants.find {
            !it.streamId.isNullOrEmpty()
        }
        originalParticipant?.mediaType?.takeIf { it.desktop }?.let {
            remoteVideoType = VideoType.DesktopType(originalParticipant.streamId)
            notifyActiveVideoState()
        } ?: originalParticipant?.mediaType?.takeIf { it.video }?.let {
            remoteVideoType = VideoType.CameraType(originalParticipant.streamId)
            notifyActiveVideoState()
        }
    }

    @get:Synchronized
    val isLocalVideoActive: Boolean
        get() = VideoType.NoneType != currentVideoType

    /**
     * Reads the current camera name on the peer connection thread while holding the monitor, then
     * finds that camera's position in lensProperties. A null name leaves activeSpeakerIndex
     * unchanged.
     */
    fun syncActiveSpeakerIndex() {
        val cameraId = synchronized(this) {
            peerConnectionManager.thread
                .executeAndWait(peerConnectionManager.deviceEnumerator::cameraName, -1L)
        }
        cameraId?.let {
            val lensPropertyList = lensProperties
            // find returns null when no lens has that cameraId, and indexOf(null) then yields -1.
            lensPropertyList.indexOf(lensPropertyList.find { p -> p.cameraId == cameraId }).let { cameraIndex ->
                activeSpeakerIndex = cameraIndex
            }
        }
    }

    /**
     * Both this value and isPeerVideoReady are obtained by running a provider on the peer
     * connection thread through executeAndWait, while this monitor is held.
     */
    val isDesktopShared: Boolean
        @Synchronized
        get () {
            return peerConnectionManager.thread.executeAndWait(StateProvider(peerConnectionManager), -1L)
        }

    val isPeerVideoReady: Boolean
        @Synchronized
        get() {
            return peerConnectionManager.thread.executeAndWait(ManagerValueProvider(peerConnectionManager), -1L)
        }

    @get:Synchronized
    val isLocalVideoPinned: Boolean
        get() = localVideoPinned

    /** Whether the camera sends the local video now (not a screen share). */
    @get:Synchronized
    val isCameraEnabled: Boolean
        get() = currentVideoType is VideoType.CameraType

    /** Whether the call shows any video now, local or remote. */
    @get:Synchronized
    val isVideoActive: Boolean
        get() = currentVideoType != VideoType.NoneType || hasRemoteVideo

    /** Whether the call being placed starts with video: the video type that its call button chose (currentVideoType). */
    val isVideoCallDefault: Boolean
        get() = isLocalVideoActive

    /**
     * Read from local storage on each access.
     */
    val isVideoWiFiOnly: Boolean
        get() = localStoreManager.isWifiOnlyVideo

    @Subscribe
    @Synchronized
    fun onCallEnded(event: CallEndedEvent) {
        // For the bound conversation, everything is cleared unless the call is flagged isRemote,
        // in which case all state is kept. For another conversation, a showing whiteboard is
        // dropped to NONE when that call has a non-empty direction.
        event.call?.let {
            AppLogger.debug(TAG, "onCallEnded: callId: " + it.callId)
            if(conversationId == it.convId) {
                if (it.isRemote) return
                clearData()
                activeCallLive.postValue(null)
            } else if(activeVideoState == ActiveVideoState.WHITEBOARD
                && it.direction.isNotEmpty()) {
                whiteboardEnabled = false
                skipWhiteboardAutoSwitch = false
                activeVideoState = ActiveVideoState.NONE
                activeVideoStateLive.postValue(activeVideoState)
            }
        }
    }

    @Subscribe
    @Synchronized
    fun onCallStateChanged(event: CallItem) {
        AppLogger.debug(TAG, "onCallStateChanged")
        event.call?.let {
            // Events arriving before setCall or after clearData are dropped. Otherwise the call's
            // state is applied and the call is republished on activeCallLive.
            if (conversationId.isEmpty()) {
                AppLogger.warning(TAG, "onCallStateChanged: conversationId is empty")
                return
            }
            updateFromCall(it)
            activeCallLive.postValue(it)
        }
    }

    @Subscribe
    @Synchronized
    fun onConfigurationChanged(event: ConfigurationHolder) {
        AppLogger.debug(TAG, "onConfigurationChanged")
        peerConnectionManager.thread.execute(ConfigurationChangeTask(peerConnectionManager))
    }

    @Subscribe
    @Synchronized
    fun onNetworkStateChanged(event: NetworkStateData) {
        AppLogger.debug(TAG, "onNetworkStateChanged")
        // Without a data path the earlier default is left in place.
        if (event.networkState.isDatapathAvailable) {
            updateRemoteVideoDefault(isVideoWiFiOnly, event.networkState.isMetered)
        }
    }

    @Subscribe
    @Synchronized
    fun onParticipantsAdded(event: CallParticipantsAddedEvent) {
        // A null list is ignored. Otherwise the remote video choice is remade from this list
        // alone, as in onParticipantsUpdated.
        event.participants?.let {
            AppLogger.debug(TAG, "onParticipantsAdded: participants.size: ${it.size}")
            selectRemoteVideo(it)
        }
    }

    @Subscribe
    @Synchronized
    fun onParticipantsUpdated(event: CallParticipantsUpdatedEvent) {
        event.participants?.let {
            AppLogger.debug(TAG, "onParticipantsUpdated: participants.size: ${it.size}")
            selectRemoteVideo(it)
        }
    }

    @Subscribe
    @Synchronized
    fun onParticipantUpdated(event: CallParticipantUpdatedEvent) {
        event.participant?.let { participant ->
            val videoPointerTo = participant.videoPointerTo
            val userId = participant.userId

            // Pointer cleared: a tracked user is dropped, and if that user was pinned, the id goes
            // to updateAutoPinUser. An untracked user returns early.
            if(videoPointerTo.isNullOrEmpty()) {
                if(!participantsSharingVideo.contains(userId)) {
                    return
                }
                participantsSharingVideo.remove(userId)
                if(pinnedUserId == userId) {
                    AppLogger.debug(TAG, "User $userId stopped sharing video pointer")
                    updateAutoPinUser(userId)
                }
            } else {
                // Pointer set: the user is tracked, and an auto pin is sent only when the pointer
                // targets the local user and nothing is pinned. Example: u1 points at the local
                // user with no pin, so u1 is posted on autoPinLive; a second identical event stops
                // at the contains check.
                if(participantsSharingVideo.contains(userId)) {
                    return
                }
                participantsSharingVideo.add(userId)
                if(localUserId == videoPointerTo) {
                    if (pinnedUserId.isNullOrEmpty()) {
                        AppLogger.debug(TAG, "User $userId started sharing video pointer")
                        updateAutoPinUser(userId)
                    }
                }
            }
        }
    }

    @get:Synchronized
    @set:Synchronized
    var currentVideoTypeValue: VideoType
        get() = currentVideoType
        set(videoType) {
            // Only real changes reach notifyActiveVideoState.
            if (currentVideoType == videoType) {
                return
            }
            currentVideoType = videoType
            notifyActiveVideoState()
        }

    @Synchronized
    fun updateAutoPinUser(userId: String?) {
        // Posts only when the value changes, including a change to null.
        if (autoPinnedUserId == userId) {
            return
        }
        autoPinnedUserId = userId
        AppLogger.debug(TAG, "Sending autoPintAction: $userId")
        autoPinLive.postValue(userId)
    }

    @Synchronized
    fun setLocalVideoPinned(pinned: Boolean) {
        // Pinning forces LOCAL_VIDEO_PINNED at once. Unpinning only clears the flag and leaves
        // activeVideoState for a later update to replace.
        if (pinned == localVideoPinned) {
            return
        }
        localVideoPinned = pinned
        if (pinned) {
            activeVideoState = ActiveVideoState.LOCAL_VIDEO_PINNED
            activeVideoStateLive.postValue(activeVideoState)
        }
    }

    @Synchronized
    fun setPinnedUserId(pinnedId: String?) {
        // A new pin forces REMOTE_VIDEO_PINNED. Clearing the pin recomputes the state unless the
        // local video is pinned or the whiteboard is showing, which keep their state.
        if (pinnedUserId == pinnedId) {
            return
        }
        pinnedUserId = pinnedId
        pinnedUserLive.postValue(pinnedUserId)
        if (pinnedId != null) {
            setActiveVideoState(ActiveVideoState.REMOTE_VIDEO_PINNED)
        } else if(!localVideoPinned && activeVideoState != ActiveVideoState.WHITEBOARD) {
            resolveActiveVideoState()
        }
    }

    @Synchronized
    fun setRemoteVideoAllowed(isAllowed: Boolean) {
        // When the value does change, notifyActiveVideoState decides whether the new permission
        // alters what is shown.
        if (isAllowed == remoteVideoAllowed) {
            return
        }
        remoteVideoAllowed = isAllowed
            notifyActiveVideoState()
    }

    @Synchronized
    fun resetVideoState() {
        // The reset here and the capture stop in stopVideoSession are queued on the peer
        // connection thread. currentVideoTypeValue becomes NoneType right away, without waiting
        // for that task.
        peerConnectionManager.thread.execute(ResetVideoTask(peerConnectionManager))
        currentVideoTypeValue = VideoType.NoneType
    }

    @Synchronized
    fun stopVideoSession() {
        peerConnectionManager.thread.execute { peerConnectionManager.stopCameraCapture() }
        currentVideoTypeValue = VideoType.NoneType
    }

    @Synchronized
    fun toggleLocalVideoHidden() {
        localVideoHidden = !localVideoHidden
        // The new hidden value is captured when the task is queued, so quick toggles each carry
        // their own value.
        peerConnectionManager.thread.execute(LocalVideoHiddenTask(peerConnectionManager, localVideoHidden))
    }

    @Subscribe
    @Synchronized
    fun onWhiteboardEnabled(event: WhiteboardEnabledEvent) {
        AppLogger.debug(TAG, "onWhiteboardEnabled")
        // Set first so that a later resolve can fall back to WHITEBOARD.
        whiteboardEnabled = true
        // Another active state is kept and reposted unless skipWhiteboardAutoSwitch forces the
        // switch. From NONE the whiteboard is shown.
        if(activeVideoState != ActiveVideoState.NONE && !skipWhiteboardAutoSwitch) {
            activeVideoStateLive.postValue(activeVideoState)
        } else {
            setActiveVideoState(ActiveVideoState.WHITEBOARD)
        }
        // The skip request applies to one enable only.
        skipWhiteboardAutoSwitch = false
    }

    @Subscribe
    @Synchronized
    fun onWhiteboardDisabled(event: WhiteboardDisabledEvent) {
        AppLogger.debug(TAG, "onWhiteboardDisabled")
        whiteboardEnabled = false
        // Pinned states stay. Anything else is recomputed, which now yields REMOTE_VIDEO or NONE
        // because whiteboardEnabled is false.
        if (activeVideoState == ActiveVideoState.LOCAL_VIDEO_PINNED
            || activeVideoState == ActiveVideoState.REMOTE_VIDEO_PINNED) {
            return
        }

        resolveActiveVideoState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    @Synchronized
    fun onScreenSharePermissionRevoked(event: PlaceholderEventTwo) {
        AppLogger.debug(TAG, "onScreenSharePermissionRevoked")
        // Delivered on the main thread in posting order.
        if (conversationId.isEmpty()) {
            AppLogger.warning(TAG, "onScreenSharePermissionRevoked: conversationId is empty")
            return
        }
        stopScreenShare()
    }

    @Subscribe
    @Synchronized
    fun onScreenShareForceStopped(event: ScreenShareForceStoppedEvent) {
        AppLogger.debug(TAG, "onScreenShareForceStopped")

        // Local video stops first, whatever the reason. The flag (null counts as false) and the
        // participant name then choose the toast.
        stopVideoSession()

        val userId = event.key
        val stopLocal = event.flag ?: false

        // event.key is matched against participant user ids of the bound call to find a display
        // name.
        val userName = callManager.getCallByConversationId(conversationId)
            ?.participants?.find { it.userId == userId }?.displayName

        when {
            stopLocal -> {
                (toastMessageManager as ToastDisplayer)
                    .showToast(R.string.res_StageActionLocalUserLeftStage, true)
            }
            userName != null -> {
                val toastManager = toastMessageManager as ToastDisplayer
                // The named toast is posted to the main handler with the name as its argument. The
                // other two toasts use showToast directly.
                toastManager.mainHandler.post(
                    ShowToastTask(toastManager, R.string.res_ScreenShareRemotelyDisabledByUser, arrayOf(userName), true)
                )
            }
            else -> {
                (toastMessageManager as ToastDisplayer)
                    .showToast(R.string.res_ScreenShareRemotelyDisabled, true)
            }
        }
    }

    fun stopScreenShare() {
        // Does nothing unless the bound conversation has a call with a callId. Then local capture
        // stops and removeScreenShare is executed for that callId.
        callManager.getCallByConversationId(conversationId)
            ?.let { call
                -> call.callId?.let { callId
                    -> stopVideoSession()
                    currentVideoTypeValue = VideoType.NoneType
                    interactor.api.removeScreenShare(callId).execute()
                }
            }
    }

    fun updateFromCall(call: Call) {
        // Only Active and Waiting calls change anything. Other states leave the manager untouched.
        when (CallStateEnum.fromCall(call)) {
            CallStateEnum.Active,
            CallStateEnum.Waiting -> {
                callActive = true
                // A null participant list counts as no remote video.
                hasRemoteVideo = call.participants?.any {
                    it.mediaType.run { desktop || video }
                }?: false
                // This setter and the currentVideoTypeValue setter below may post a state before
                // remoteVideoType and the pin are updated. The steps after them may post again.
                setRemoteVideoAllowed(!call.remoteVideoDisabled)
                whiteboardEnabled = call.whiteboardEnabled
                val localMediaType = call.localMediaType
                // Desktop is checked before video, so media with both flags yields DesktopType.
                currentVideoTypeValue = when {
                    localMediaType == null -> VideoType.NoneType
                    localMediaType.desktop -> VideoType.DesktopType()
                    localMediaType.video -> VideoType.CameraType()
                    else -> VideoType.NoneType
                }
                // Rebuilt only when participants is non-null. A null list keeps the previous set.
                call.participants?.filter { it.videoPointerTo == localUserId }
                    ?.map { it.userId }
                    ?.let {
                        participantsSharingVideo.clear()
                        participantsSharingVideo.addAll(it)
                    }
                AppLogger.debug(TAG, "updateActiveVideoState")
                val participants = call.participants
                val oldRemoteVideo = remoteVideoType
                val newRemoteVideo = participants.getRemoteVideoType()
                if (remoteVideoType != newRemoteVideo) {
                    remoteVideoType = newRemoteVideo
                    AppLogger.debug(TAG, "setRemoteVideoType: $oldRemoteVideo -> $newRemoteVideo")
                }

                // A pinned local video blocks every state change below; only the fields above are
                // refreshed.
                if(activeVideoState != ActiveVideoState.LOCAL_VIDEO_PINNED) {
                    // If the pinned user is still in the call, their video flag is stored and
                    // REMOTE_VIDEO_PINNED is reposted, returning before the whiteboard and remote
                    // checks.
                    pinnedUserId?.let { pulledId ->
                        val participant = participants.find { it.userId == pulledId }
                        if(participant != null) {
                            pinnedUserHasVideo = participant.mediaType.video
                            activeVideoStateLive.postValue(ActiveVideoState.REMOTE_VIDEO_PINNED)
                            return
                        }
                        // A pinned user who left is unpinned, and the auto pin is cleared too when
                        // it named the same user.
                        AppLogger.debug(TAG, "Participant whose video was pinned left the call: $pulledId")
                        if (pulledId == autoPinnedUserId) {
                            updateAutoPinUser(null)
                        }
                        setPinnedUserId(null)
                    }

                    // With no remote video, the whiteboard takes over when enabled. Otherwise the
                    // state is renotified only if the remote type changed or remote video exists.
                    // Example: no remote video before or after and the whiteboard off means
                    // nothing is posted here.
                    if(!hasRemoteVideo && whiteboardEnabled) {
                        setActiveVideoState(ActiveVideoState.WHITEBOARD)
                    } else if(oldRemoteVideo != remoteVideoType || hasRemoteVideo) {
                        notifyActiveVideoState()
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Sets and posts a state with no checks. It is used to force the pinned and whiteboard states.
     */
    fun setActiveVideoState(state: ActiveVideoState) {
        activeVideoState = state
        activeVideoStateLive.postValue(activeVideoState)
    }
    //endregion
}
