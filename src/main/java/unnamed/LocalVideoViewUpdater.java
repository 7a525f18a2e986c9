/*
 * Binds the local video track to the call fragment's local preview and updates the related
 * controls. It fetches the track on the peer connection manager's thread while holding the video
 * manager's lock. When the video type is not NoneType and a track exists, it attaches the track,
 * applies any pending mirroring, shows the preview, and refreshes the video controls and the HD
 * indicator. Otherwise it hides the preview and hands off to onScreenShareStopped.
 */
package unnamed;

import android.view.View;

import com.torrovo.circuit.common.VideoType;
import com.torrovo.circuit.sdk.model.VideoResolutionLevel;

import java.util.Objects;

import net.mirivio.protobuf.call.Call;

import org.webrtc.VideoTrack;

public final class LocalVideoViewUpdater implements Runnable {
    public final ConversationCallFragment fragment;
    public final VideoType videoType;


    public LocalVideoViewUpdater(ConversationCallFragment fragment, VideoType videoType) {
        this.fragment = fragment;
        this.videoType = videoType;
    }


    @Override
    public final void run() {
        ConversationCallFragment fragment = this.fragment;
        VideoType videoType = this.videoType;
        Objects.requireNonNull(fragment);
        AppLogger.info("ConversationCallFragment", "updateLocalVideoView: " + videoType);
        fragment.updateLocalVideoContentDescription();
        CallVideoManager videoManager = fragment.mediaState;
        VideoTrack videoTrack;
        synchronized (videoManager) {
            PeerConnectionManager session = videoManager.peerConnectionManager;
            // executeAndWait blocks this thread until getLocalVideoTrack has run on the session's
            // own thread, and the manager's lock stays held the whole time.
            videoTrack = session.thread.executeAndWait(session::getLocalVideoTrack, -1L);
        }
        if (videoType != VideoType.NoneType.INSTANCE && videoTrack != null) {
            fragment.cameraPreviewLayout.localVideoView.setVideoSource(videoTrack, videoType);

            // A null pending value leaves the view's current mirroring unchanged.
            Boolean isMirrored = fragment.mediaState.getPendingValue();
            if (isMirrored != null) {
                fragment.cameraPreviewLayout.setVideoViewMirroring(isMirrored);
            }
            fragment.localVideoShown = true;
            fragment.updateLocalVideoContentDescription();
            fragment.updateCameraPreview();
            fragment.cameraPreviewLayout.localVideoView.setVisibility(View.VISIBLE);
            fragment.cameraPreviewLayout.setVisibility(View.VISIBLE);

            boolean desktopShared = fragment.mediaState.isDesktopShared();
            fragment.stopCallTimers();
            fragment.updateVideoControls();
            fragment.mediaToolbar.setCameraChecked(desktopShared);
            fragment.updateCameraSwitchVisibility(desktopShared);
            ConversationUtils.runOnMainThread(fragment.getActivity(), true);
            Call currentCall = fragment.getActiveCall();
            if (currentCall != null && currentCall.getLocalMediaType() != null) {
                VideoResolutionLevel videoResolutionLevel = fragment.videoResolution.currentLevel;
                boolean hasVideoResolution = currentCall.getLocalMediaType().getVideoResolution() != null;
                // The HD icon is only ever shown here, never hidden. All four conditions must
                // hold, for example: HD allowed, a resolution present, desktop shared and level
                // VIDEO_720.
                if (fragment.callPermissions.isHdVideoAllowed() && hasVideoResolution && desktopShared &&
                        (videoResolutionLevel == VideoResolutionLevel.VIDEO_1080
                                || videoResolutionLevel == VideoResolutionLevel.VIDEO_720)) {
                    fragment.hdVideoIcon.setVisibility(View.VISIBLE);
                }
                fragment.videoResolution.refresh();
            }
            // Returning skips the hide path below, which runs only for NoneType or a missing
            // track.
            return;
        }
        fragment.cameraPreviewLayout.setVisibility(View.GONE);
        fragment.onScreenShareStopped();
    }
}
