package unnamed;

import android.view.View;

import com.torrovo.circuit.common.VideoType;
import com.torrovo.circuit.sdk.model.VideoResolutionLevel;

import java.util.Objects;

import net.mirivio.protobuf.call.Call;

import org.webrtc.VideoTrack;

/**
 * Attaches the local track to the camera preview and shows it, or hides the overlay when there is
 * nothing to show.
 */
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
        fragment.updateLocalVideoDescription();
        CallVideoManager videoManager = fragment.callVideoManager;
        VideoTrack videoTrack;
        synchronized (videoManager) {
            MediaSession session = videoManager.mediaSession;
            // Blocks this thread until the session worker returns the track, holding the manager's
            // monitor for the whole wait.
            videoTrack = session.worker.invokeAndWait(() -> session.getLocalVideoTrack(), -1L);
        }
        // A NoneType video type or a null track both take the hide path at the end.
        if (videoType != VideoType.NoneType.INSTANCE && videoTrack != null) {
            fragment.cameraPreviewLayout.videoView.attachTrack(videoTrack, videoType);

            Boolean isMirrored = fragment.callVideoManager.mirror;
            if (isMirrored != null) {
                fragment.cameraPreviewLayout.setVideoViewMirroring(isMirrored);
            }
            fragment.localVideoShown = true;
            // This repeats the call at the top now that localVideoShown is true; the earlier call
            // ran with the previous value.
            fragment.updateLocalVideoDescription();
            fragment.cameraPreviewLayout.playVideo();
            fragment.cameraPreviewLayout.videoView.setVisibility(View.VISIBLE);
            fragment.cameraPreviewLayout.setVisibility(View.VISIBLE);

            boolean desktopShared = fragment.callVideoManager.isDesktopShared();
            fragment.stopCallTimers();
            fragment.onPreviewResumed();
            fragment.callControls.setCameraChecked(desktopShared);
            fragment.updateCameraSwitchVisibility(desktopShared);
            ConversationUtils.runOnMainThread(fragment.getActivity(), true);
            Call currentCall = fragment.getCurrentCall();
            if (currentCall != null && currentCall.getLocalMediaType() != null) {
                VideoResolutionLevel videoResolutionLevel = fragment.resolutionHelper.resolutionLevel;
                boolean hasVideoResolution = currentCall.getLocalMediaType().getVideoResolution() != null;
                // The HD badge is only ever made visible here, never hidden. It needs the feature
                // flag, a local resolution, desktopShared, and a 720 or 1080 level.
                if (fragment.callFeatures.isHdIndicatorEnabled() && hasVideoResolution && desktopShared &&
                        (videoResolutionLevel == VideoResolutionLevel.VIDEO_1080
                                || videoResolutionLevel == VideoResolutionLevel.VIDEO_720)) {
                    fragment.hdIndicator.setVisibility(View.VISIBLE);
                }
                fragment.resolutionHelper.refresh();
            }
            return;
        }
        fragment.videoOverlay.setVisibility(View.GONE);
        fragment.onScreenShareStopped();
    }
}
