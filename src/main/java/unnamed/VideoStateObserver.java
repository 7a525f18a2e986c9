/*
 * Rearranges the call screen on each ActiveVideoState update from the call fragment, choosing the
 * branch by the constant's ordinal. Ordinal 0 resets the whiteboard layout and returns the main
 * view to the active participant. Ordinal 1 shows the whiteboard for the active call and can paste
 * a captured preview frame onto it. Ordinals 2 and 4 fetch the remote track for the current remote
 * video type and show it full screen in the screenshare layout. Ordinal 3 enlarges the local
 * camera preview to fill the screen. All of this work is on the fragment's views and state; the
 * observer keeps none of its own.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;


import com.torrovo.circuit.R;
import com.torrovo.circuit.common.VideoType;
import com.torrovo.circuit.ncm.call.livedata.ActiveVideoState;
import com.torrovo.circuit.ncm.call.ui.FullScreenAnimator;
import com.torrovo.circuit.ncm.call.ui.CameraPreviewLayout;
import com.torrovo.circuit.ncm.call.ui.ScreenshareLayout;
import com.torrovo.circuit.whiteboard.model.DrawingTool;
import com.torrovo.circuit.whiteboard.ui.WhiteboardDrawingView;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import net.mirivio.protobuf.call.Call;

import org.webrtc.VideoTrack;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class VideoStateObserver implements Observer {
    public final ConversationCallFragment fragment;

    public VideoStateObserver(ConversationCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        ConversationCallFragment fragment = this.fragment;
        ActiveVideoState videoState = (ActiveVideoState) o;
        Objects.requireNonNull(fragment);
        String str = "Video state received: " + videoState.toString();
        AppLogger.info("ConversationCallFragment", str);
        // The branches rely on ActiveVideoState's declaration order, so reordering its constants
        // changes which layout each state gets. Ordinals above 4 match no branch and change
        // nothing.
        int ordinal = videoState.ordinal();
        if (ordinal != 0) {
            // Stays null for NoneType, which sends ordinals 2 and 4 down the warning path.
            VideoTrack track = null;

            if (ordinal == 1) {
                // Without an active call the whiteboard is not set up, but the camera preview is
                // still hidden below.
                Call call = fragment.getActiveCall();
                if (call != null) {
                    ConversationUtils.runOnMainThread(fragment.getActivity(), true);
                    fragment.avatarContainer.setVisibility(View.GONE);
                    fragment.screenshareLayout.setVisibility(View.INVISIBLE);
                    WhiteboardDrawingView drawerView = fragment.whiteboardView;
                    // The board's layout is refreshed and redrawn before the view becomes visible.
                    drawerView.refreshLayout();
                    drawerView.invalidate();
                    fragment.whiteboardView.setVisibility(View.VISIBLE);
                    // The board is fetched and drawn on the canvas (updateCanvas also keeps the call's ids).
                    fragment.whiteboardControls.updateCanvas(call);
                    // Drawing mode is reapplied only when the active call permits whiteboard use;
                    // otherwise the view keeps whatever mode it already has.
                    if (fragment.callPermissions.canUseWhiteboard(fragment.getActiveCall())) {
                        fragment.setWhiteboardDrawingMode(fragment.whiteboardView.getInDrawingMode());
                    }
                    // Outside drawing mode, the fragment leaves full screen and the whiteboard is
                    // refreshed.
                    if (!fragment.whiteboardView.getInDrawingMode()) {
                        fragment.setFullScreenState(false, true);
                        fragment.refreshWhiteboard();
                    }
                    VideoFrameCapture callPreviewState = fragment.cameraPreviewHelper;
                    // The capture is used once: the helper is disabled before the frame is added,
                    // with the background tool selected, so a later update will not add it again
                    // unless something re-enables the helper. A null URI adds nothing but still
                    // leaves the helper disabled.
                    if (callPreviewState.isEnabled()) {

                        callPreviewState.setEnabled(false);
                        fragment.whiteboardControls.selectTool(DrawingTool.BACKGROUND);
                        Uri takenFrameImage = fragment.createCaptureImageUri();
                        if (takenFrameImage != null) {
                            fragment.whiteboardControls.addImage(takenFrameImage);
                        }
                    }
                }
                fragment.cameraPreviewLayout.setVisibility(View.GONE);
            } else if (ordinal == 2 || ordinal == 4) {
                fragment.updateLocalVideoContentDescription();
                fragment.resetWhiteboardLayout();
                CallVideoManager callVideoManager = fragment.mediaState;
                // The type read inside the lock is the one used to look up the track, to attach
                // it and to pick the description below, so all three agree on the same type.
                // The unlocked read is replaced by it.
                VideoType videoType = callVideoManager.getRemoteVideoType();
                synchronized (callVideoManager) {
                    VideoType currentType = callVideoManager.getRemoteVideoType();
                    videoType = currentType;
                    if (currentType instanceof VideoType.DesktopType) {
                        PeerConnectionManager session = callVideoManager.peerConnectionManager;
                        String streamId = ((VideoType.DesktopType) currentType).getStreamId();
                        // executeAndWait blocks, with the manager's lock held, until the lookup
                        // has run on the session's thread. The Desktop and Camera branches differ
                        // only in where the stream id comes from.
                        track = session.thread.executeAndWait(
                                new RemoteVideoTrackCallable(session, streamId), -1L);
                    } else if (currentType instanceof VideoType.CameraType) {
                        PeerConnectionManager session = callVideoManager.peerConnectionManager;
                        String streamId = ((VideoType.CameraType) currentType).getStreamId();
                        track = session.thread.executeAndWait(
                                new RemoteVideoTrackCallable(session, streamId), -1L);
                    } else if (!(currentType instanceof VideoType.NoneType)) {
                        // Any VideoType subtype other than Desktop, Camera or None throws
                        // NoWhenBranchMatchedException while still inside the lock.
                        throw new NoWhenBranchMatchedException();
                    }
                }
                Context context = fragment.getContext();
                // A null context means the fragment has no host context. In either case nothing is
                // attached and the layout is left as it was.
                if (track == null || context == null) {
                    AppLogger.warning("ConversationCallFragment", "remoteVideoTrack or Context is null");
                } else {
                    // The local preview stays beside the remote video only when video can be shown
                    // and local video is active; otherwise it is hidden.
                    if (fragment.canShowVideo() && fragment.mediaState.isLocalVideoActive()) {
                        fragment.cameraPreviewLayout.setVisibility(View.VISIBLE);
                    } else {
                        fragment.cameraPreviewLayout.setVisibility(View.GONE);
                    }
                    ScreenshareLayout screenshareLayout = fragment.screenshareLayout;
                    Objects.requireNonNull(screenshareLayout);
                    Intrinsics.checkNotNullParameter(track, "track");
                    Intrinsics.checkNotNullParameter(videoType, "type");
                    screenshareLayout.getRemoteVideoView().setVideoSource(track, videoType);
                    fragment.screenshareLayout.setVisibility(View.VISIBLE);
                    ScreenshareLayout screenshareLayout2 = fragment.screenshareLayout;
                    screenshareLayout2.playVideo();
                    screenshareLayout2.getRemoteVideoView().setVisibility(View.VISIBLE);
                    screenshareLayout2.getSharePointerView().setVisibility(View.VISIBLE);

                    Intrinsics.checkNotNullParameter(videoType, "$this$getRemoteVideoContentDescription");
                    Intrinsics.checkNotNullParameter(context, "context");
                    String description;
                    // The description follows the same locked type that was used for the track, so
                    // a camera feed is never labelled as a screen share.
                    if (videoType instanceof VideoType.CameraType) {
                        description = context.getString(R.string.res_ContentDescriptionRemoteVideo);
                        Intrinsics.checkNotNullExpressionValue(description, "context.getString(R.stri\u2026ntDescriptionRemoteVideo)");
                    } else if (videoType instanceof VideoType.DesktopType) {
                        description = context.getString(R.string.res_ContentDescriptionRemoteScreenshare);
                        Intrinsics.checkNotNullExpressionValue(description, "context.getString(R.stri\u2026riptionRemoteScreenshare)");
                    } else {
                        if (!Intrinsics.areEqual(videoType, VideoType.NoneType.INSTANCE)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        description = context.getString(R.string.res_ContentDescriptionNone);
                        Intrinsics.checkNotNullExpressionValue(description, "context.getString(R.stri\u2026s_ContentDescriptionNone)");
                    }
                    fragment.screenshareLayout.setContentDescription(description);
                    fragment.avatarContainer.setVisibility(View.GONE);
                    fragment.updateCameraPreview();
                    ConversationUtils.runOnMainThread(fragment.getActivity(), true);
                    // animateFullScreen receives true and true, then whether the camera is
                    // supported, whether there is active video, and whether video can be shown,
                    // all read just before the call.
                    FullScreenAnimator fullScreenAnimator = fragment.fullScreenAnimator;
                    boolean controlsPinned = fragment.isCameraSupported();
                    boolean expanded = fragment.hasActiveVideo();
                    boolean canShowVideo = fragment.canShowVideo();
                    fullScreenAnimator.animateFullScreen(true, true, controlsPinned,
                            expanded, canShowVideo);
                }
            } else if (ordinal == 3) {
                // The local preview fills the screen; the remote content hides, and the call bar
                // shows with the local video, then hides after the usual delay.
                fragment.screenshareLayout.setVisibility(View.GONE);
                fragment.videoResolution.refresh();
                CameraPreviewLayout previewLayout = fragment.cameraPreviewLayout;
                boolean controlsPinned = fragment.isCameraSupported();
                boolean canShowVideo = fragment.canShowVideo();
                previewLayout.setCameraPreviewEnlarged(true);
                ViewGroup.LayoutParams params = previewLayout.getLayoutParams();
                // MATCH_PARENT on both dimensions makes the preview fill its parent, and the
                // params are written back with setLayoutParams so the change takes effect.
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                previewLayout.setLayoutParams(params);
                previewLayout.setSelected(false);
                // Compared with ordinals 2 and 4, the first two arguments are false and the
                // active-video argument is fixed to true.
                fragment.fullScreenAnimator.animateFullScreen(false, false, controlsPinned, true, canShowVideo);
                fragment.animateAvatars(true);
                // The camera-support and can-show values are read again here rather than reusing
                // the ones taken before the animation.
                fragment.fullScreenAnimator.scheduleHideCallBar(fragment.isCameraSupported(), fragment.canShowVideo());
                fragment.updateCameraPreview();
            }
        } else {
            // Ordinal 0 only resets; nothing is hidden or shown here beyond what these two calls
            // do.
            fragment.updateLocalVideoContentDescription();
            fragment.resetWhiteboardLayout();
            // Focus moves back to the active participant only while there is a conversation.
            ParticipantsStateManager participants = fragment.participantsStateManager;
            if (fragment.getConversation() != null && participants != null && participants.getActiveParticipant() != null) {
                // Requires a conversation, a participants manager and an active participant; the
                // participant is passed with null as the second argument.
                participants.updateMainParticipantView(participants.getActiveParticipant(), null);
            }
        }
    }
}
