package unnamed

import com.torrovo.circuit.common.VideoType
import net.mirivio.protobuf.call.RtcParticipant

/**
 * The WebRTC-side work of [CallVideoManager], run on the peer connection manager's worker thread.
 */

/** Ends a call's local video: camera and screen capture stop, the screen capture grant is dropped. */
class ClearVideoStateTask(private val manager: PeerConnectionManager) : Runnable {
    override fun run() {
        manager.stopCameraCapture()
        manager.stopScreenCapture()
        manager.screenCaptureIntent = null
    }
}

/** Stops the local camera and screen capture; the call goes on. */
class ResetVideoTask(private val manager: PeerConnectionManager) : Runnable {
    override fun run() {
        manager.stopCameraCapture()
        manager.stopScreenCapture()
    }
}

/** Reads the display size again after a configuration change (the screen capture's size). */
class ConfigurationChangeTask(private val manager: PeerConnectionManager) : Runnable {
    override fun run() {
        manager.updateScreenSize()
    }
}

/** Hides (disables) or shows again the local video track. */
class LocalVideoHiddenTask(private val manager: PeerConnectionManager, private val hidden: Boolean) : Runnable {
    override fun run() {
        manager.localVideoTrack?.setEnabled(!hidden)
    }
}

/**
 * The remote video of a call's participants: a screen share first, then the first participant with
 * a stream (desktop before camera); none when no one sends video.
 */
fun List<RtcParticipant>?.getRemoteVideoType(): VideoType {
    val participants = this ?: return VideoType.NoneType
    participants.find { !it.screenStreamId.isNullOrEmpty() && it.mediaType?.desktop == true }?.let {
        return VideoType.DesktopType(it.screenStreamId)
    }
    val participant = participants.find { !it.streamId.isNullOrEmpty() } ?: return VideoType.NoneType
    val mediaType = participant.mediaType ?: return VideoType.NoneType
    return when {
        mediaType.desktop -> VideoType.DesktopType(participant.streamId)
        mediaType.video -> VideoType.CameraType(participant.streamId)
        else -> VideoType.NoneType
    }
}
