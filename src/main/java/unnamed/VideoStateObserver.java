package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrovo.circuit.R;
import com.torrovo.circuit.common.VideoType;
import com.torrovo.circuit.ncm.call.livedata.ActiveVideoState;
import com.torrovo.circuit.ncm.call.ui.FullScreenAnimator;
import com.torrovo.circuit.ncm.call.ui.FullScreenAnimator$scheduleHideCallBar$1;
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

/**
 * Updates the call screen for each ActiveVideoState: 0 is no video, 1 is the whiteboard, 2 and 4
 * are remote video, and 3 enlarges the local camera preview.
 */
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
        // States are matched by ordinal, so reordering the ActiveVideoState constants changes
        // which branch each state takes.
        int ordinal = videoState.ordinal();
        if (ordinal != 0) {
            VideoTrack track = null;

            if (ordinal == 1) {
                Call call = fragment.getCurrentCall();
                if (call != null) {
                    ConversationUtils.runOnMainThread(fragment.getActivity(), true);
                    fragment.avatarContainer.setVisibility(View.GONE);
                    fragment.screenshareLayout.setVisibility(View.INVISIBLE);
                    WhiteboardDrawingView drawerView = fragment.whiteboardView;
                    // The previous drawing is cleared before the view is shown.
                    drawerView.svg = null;
                    drawerView.invalidate();
                    fragment.whiteboardView.setVisibility(View.VISIBLE);
                    fragment.whiteboardController.bindCall(call);
                    if (fragment.callFeatures.canDrawOnWhiteboard(fragment.getCurrentCall())) {
                        // Drawing mode is reapplied only when drawing on the whiteboard is allowed
                        // for the call.
                        fragment.setDrawingMode(fragment.whiteboardView.inDrawingMode);
                    }
                    if (!fragment.whiteboardView.inDrawingMode) {
                        fragment.showCallControls(true, true);
                        fragment.layoutUpdater.update();
                    }
                    CallPreviewState callPreviewState = fragment.previewState;
                    // A pending share is consumed once: the flag is cleared, the background tool
                    // is selected, and the taken frame, if any, becomes the background.
                    if (callPreviewState.isSharing) {

                        callPreviewState.isSharing = false;
                        fragment.whiteboardController.selectTool(DrawingTool.BACKGROUND);
                        Uri takenFrameImage = fragment.getTakenFrameUri();
                        if (takenFrameImage != null) {
                            fragment.whiteboardController.setBackgroundImage(takenFrameImage);
                        }
                    }
                }
                // This runs whether or not a call exists, so without a call the overlay is still
                // hidden.
                fragment.videoOverlay.setVisibility(View.GONE);
            } else if (ordinal == 2 || ordinal == 4) {
                fragment.updateLocalVideoDescription();
                fragment.resetVideoViews();
                CallVideoManager callVideoManager = fragment.callVideoManager;
                // This type, read before the lock is taken, is the one used to attach the track
                // and to pick the description below. The track itself is looked up from the type
                // read inside the lock.
                VideoType videoType = callVideoManager.videoType;
                synchronized (callVideoManager) {
                    VideoType currentType = callVideoManager.videoType;
                    if (currentType instanceof VideoType.DesktopType) {
                        MediaSession session = callVideoManager.mediaSession;
                        String streamId = ((VideoType.DesktopType) currentType).streamId;
                        // Desktop and camera types get the same lookup, keyed by streamId,
                        // blocking until the session worker returns. NoneType leaves track null
                        // and any other type throws.
                        track = (VideoTrack) session.worker.invokeAndWait(
                                new RemoteVideoTrackCallable(session, streamId), -1L);
                    } else if (currentType instanceof VideoType.CameraType) {
                        MediaSession session = callVideoManager.mediaSession;
                        String streamId = ((VideoType.CameraType) currentType).streamId;
                        track = (VideoTrack) session.worker.invokeAndWait(
                                new RemoteVideoTrackCallable(session, streamId), -1L);
                    } else if (!(currentType instanceof VideoType.NoneType)) {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                Context context = fragment.getContext();
                // A missing track or a missing context only logs a warning; no views change.
                if (track == null || context == null) {
                    AppLogger.warning("ConversationCallFragment", "remoteVideoTrack or Context is null");
                } else {
                    if (fragment.canShowVideo() && fragment.overlayEnabled) {
                        fragment.videoOverlay.setVisibility(View.VISIBLE);
                    } else {
                        fragment.videoOverlay.setVisibility(View.GONE);
                    }
                    ScreenshareLayout screenshareLayout = fragment.screenshareLayout;
                    Objects.requireNonNull(screenshareLayout);
                    Intrinsics.checkNotNullParameter(track, "track");
                    Intrinsics.checkNotNullParameter(videoType, "type");
                    screenshareLayout.remoteVideoView.attachTrack(track, videoType);
                    fragment.screenshareLayout.setVisibility(View.VISIBLE);
                    ScreenshareLayout screenshareLayout2 = fragment.screenshareLayout;
                    screenshareLayout2.playVideo();
                    screenshareLayout2.remoteVideoView.setVisibility(View.VISIBLE);
                    screenshareLayout2.sharePointerView.setVisibility(View.VISIBLE);

                    Intrinsics.checkNotNullParameter(videoType, "$this$getRemoteVideoContentDescription");
                    Intrinsics.checkNotNullParameter(context, "context");
                    String description;
                    // The description depends on the type; NoneType gets the "none" text and any
                    // other unknown type throws.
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
                    fragment.layoutUpdater.update();
                    ConversationUtils.runOnMainThread(fragment.getActivity(), true);
                    FullScreenAnimator fullScreenAnimator = fragment.fullScreenAnimator;
                    boolean controlsPinned = fragment.isControlsPinned();
                    boolean expanded = fragment.isExpanded();
                    boolean canShowVideo = fragment.canShowVideo();
                    fullScreenAnimator.animateFullScreen(true, true, controlsPinned,
                            expanded, canShowVideo);
                }
            } else if (ordinal == 3) {
                // The flag is cleared before hideRemoteContent runs.
                fragment.remoteContentShown = false;
                fragment.hideRemoteContent();
                fragment.resolutionHelper.refresh();
                CameraPreviewController previewController = fragment.cameraPreviewController;
                boolean controlsPinned = fragment.isControlsPinned();
                boolean canShowVideo = fragment.canShowVideo();
                previewController.previewLayout.setCameraPreviewEnlarged(true);
                ViewGroup.LayoutParams layoutParams = previewController.previewLayout.getLayoutParams();
                // The layout params must be ConstraintLayout.a. Anything else, including null,
                // throws a ClassCastException naming the actual type.
                ConstraintLayout.a params = layoutParams instanceof ConstraintLayout.a
                        ? (ConstraintLayout.a) layoutParams : null;
                if (params != null) {
                    // h, k, s and q are set to 0 and all margins are cleared. Height 0 goes with
                    // width -2, which is WRAP_CONTENT.
                    params.h = 0;
                    params.k = 0;
                    params.s = 0;
                    params.q = 0;
                    params.setMargins(0, 0, 0, 0);
                    params.height = 0;
                    params.width = -2;
                    previewController.previewLayout.setLayoutParams(params);
                    previewController.callBarAnimator.animateFullScreen(false, false, controlsPinned,
                            true, canShowVideo);
                    previewController.previewLayout.setSelected(false);
                    fragment.fullScreenAnimator.setVideoResolutionVisible(true);
                    fragment.fullScreenAnimator.updateCallBar(
                            fragment.controlsContainer.getVisibility() == View.VISIBLE, fragment.canShowVideo());
                    fragment.animateAvatars(true);
                    FullScreenAnimator fullScreenAnimator = fragment.fullScreenAnimator;
                    boolean pinnedForHide = fragment.isControlsPinned();
                    boolean canShowVideoForHide = fragment.canShowVideo();
                    Objects.requireNonNull(fullScreenAnimator);
                    // The scheduled hide receives the pinned and canShowVideo values as they are
                    // at this point, after the call bar and avatars were updated above.
                    BuildersKt.launch(fullScreenAnimator, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new FullScreenAnimator$scheduleHideCallBar$1(fullScreenAnimator, pinnedForHide,
                                    canShowVideoForHide, null));
                    fragment.layoutUpdater.update();
                } else {
                    Class<ConstraintLayout.a> cls = ConstraintLayout.a.class;
                    StringBuilder builder = TextHelper.newBuilder("Expected value type ");
                    TextHelper.appendClassName(cls, builder, ". Actual is ");
                    String actualType = null;
                    if (layoutParams != null) {
                        actualType = layoutParams.getClass().getCanonicalName();
                    }
                    builder.append(actualType);
                    throw new ClassCastException(builder.toString());
                }
            }
        } else {
            fragment.updateLocalVideoDescription();
            fragment.showNoVideoState();
            // Focus moves back to the stored participant only when the conversation is active.
            if (ConversationUtils.isActive(fragment.getConversation())) {
                fragment.focusParticipant(fragment.stageState.focusedParticipant);
            }
        }
    }
}
