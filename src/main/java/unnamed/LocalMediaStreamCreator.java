/*
 * Builds a local WebRTC media stream from a JSON constraints string, reading and changing shared
 * state on the PeerConnectionManager. create labels a new stream, reads the audio and video flags,
 * and parses the video constraints to choose screen sharing or the camera. It then adds the audio
 * and video tracks that were asked for. Capturers and video sources are created once and reused,
 * and capture starts only while the manager's active flags are false. On success it stores the
 * wrapper as the manager's local stream, queues media enabling, posts the video track state and
 * returns the wrapper. It returns null when screen or camera input is missing.
 */
package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.webrtc.AudioTrack;
import org.webrtc.Camera2Capturer;
import org.webrtc.CameraEnumerationAndroid;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.ScreenCapturerAndroid;
import org.webrtc.VideoTrack;
import kotlin.jvm.internal.Intrinsics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class LocalMediaStreamCreator implements WorkerThread.PeerConnectionSupplier {
    /**
     * The shared manager whose factory, capturers, sources, flags and counters create reads and
     * updates.
     */
    public final PeerConnectionManager manager;
    /**
     * JSON media constraints. When this is empty, no nested audio or video constraints are added.
     */
    public final String constraintsJson;

    @Override
    public final Object create() {
        PeerConnectionManager peerConnectionManager = this.manager;
        String json = this.constraintsJson;
        Objects.requireNonNull(peerConnectionManager);
        boolean screenShare = false;
        // The post-increment makes each stream label unique. With nextCameraId at 3 the label is
        // ARDAMS3 and the counter becomes 4. Track ids add a0 and v0 to this label.
        String streamLabel = "ARDAMS" + peerConnectionManager.nextCameraId++;
        MediaStream createLocalMediaStream = peerConnectionManager.peerConnectionFactory.createLocalMediaStream(streamLabel);
        MediaStream mediaStream = createLocalMediaStream;
        // The stream is registered with the manager before any track is added to it.
        peerConnectionManager.mediaStreams.add(mediaStream);
        boolean audioEnabled = SdpConstraintsKt.hasEnabledFlag("audio", json);
        boolean videoEnabled = SdpConstraintsKt.hasEnabledFlag("video", json);
        Intrinsics.checkNotNullParameter(json, "jsonMediaConstraints");
        MediaConstraints mediaConstraints = new MediaConstraints();
        if (!(json.length() == 0)) {
            JsonElement jsonElement = JsonParser.parseString(json);
            Intrinsics.checkNotNullExpressionValue(jsonElement, "jsonParser.parse(jsonMediaConstraints)");
            // Gson's getAsJsonObject needs the top-level JSON to be an object and throws
            // otherwise.
            JsonObject videoJson = jsonElement.getAsJsonObject();
            Intrinsics.checkNotNullExpressionValue(videoJson, "objVideoConstraints");
            SdpConstraintsKt.addNestedConstraints("video", videoJson, mediaConstraints);
        }
        Intrinsics.checkNotNullParameter(mediaConstraints, "videoConstraints");
        List<MediaConstraints.KeyValuePair> list = mediaConstraints.mandatory;
        // Screen sharing is decided only by the first mandatory video constraint, whose value must
        // equal screen. Empty JSON leaves the list empty, which selects the camera.
        if (list.size() > 0) {
            Object obj = list.get(0);
            Intrinsics.checkNotNullExpressionValue(obj, "mandatoryVideoConstraints[0]");
            if (Intrinsics.areEqual(((MediaConstraints.KeyValuePair) obj).getValue(), "screen")) {
                screenShare = true;
            }
        }
        if (audioEnabled) {
            Intrinsics.checkNotNullParameter(json, "jsonMediaConstraints");
            MediaConstraints mediaConstraints2 = new MediaConstraints();
            // The audio constraints come from a second parse of the same JSON, which reads the
            // nested audio entry into a separate MediaConstraints.
            if (!(json.length() == 0)) {
                JsonElement jsonElement2 = JsonParser.parseString(json);
                Intrinsics.checkNotNullExpressionValue(jsonElement2, "jsonParser.parse(jsonMediaConstraints)");
                JsonObject audioJson = jsonElement2.getAsJsonObject();
                Intrinsics.checkNotNullExpressionValue(audioJson, "objAudioConstraints");
                SdpConstraintsKt.addNestedConstraints("audio", audioJson, mediaConstraints2);
            }
            AudioTrack createAudioTrack = peerConnectionManager.peerConnectionFactory.createAudioTrack(streamLabel + "a0", peerConnectionManager.peerConnectionFactory.createAudioSource(mediaConstraints2));
            SdkLogger.info("PeerConnectionManager", String.format("createLocalMediaStream: add audio track: %s to stream: %s", createAudioTrack, mediaStream));
            createLocalMediaStream.addTrack(createAudioTrack);
        }
        if (videoEnabled) {
            VideoTrack videoTrack = null;
            if (screenShare) {
                Intent intent = peerConnectionManager.screenCaptureIntent;
                // Screen capture needs the stored capture intent. Without it, create returns null
                // before any wrapper is stored or any event is posted.
                if (intent == null) {
                    SdkLogger.warning("PeerConnectionManager", "createLocalMediaStream: media projection permission result data is null");
                    return null;
                }
                // The capturer and the source are created lazily and kept on the manager, so later
                // streams reuse them.
                if (peerConnectionManager.screenCapturer == null) {
                    peerConnectionManager.screenCapturer = new ScreenCapturerAndroid(intent, new ScreenProjectionCallback(peerConnectionManager));
                }
                if (peerConnectionManager.screenVideoSource == null) {
                    SdkLogger.info("PeerConnectionManager", "createLocalMediaStream: create screen video source");
                    peerConnectionManager.screenVideoSource = peerConnectionManager.createVideoSource(peerConnectionManager.screenCapturer);
                }
                // The active flag keeps startCapture from running twice. The size comes from the
                // manager's screen fields, and the frame rate argument is 0.
                if (!peerConnectionManager.screenActive) {
                    SdkLogger.info("PeerConnectionManager", String.format("createLocalMediaStream: starting screen capture with: %dx%d resolution", Integer.valueOf(peerConnectionManager.screenWidth), Integer.valueOf(peerConnectionManager.screenHeight)));
                    peerConnectionManager.screenCapturer.startCapture(peerConnectionManager.screenWidth, peerConnectionManager.screenHeight, 0);
                    peerConnectionManager.screenActive = true;
                }
                videoTrack = peerConnectionManager.peerConnectionFactory.createVideoTrack(TextHelper.concatStrings(streamLabel, "v0"), peerConnectionManager.screenVideoSource);
            } else {
                String cameraName = peerConnectionManager.deviceEnumerator.getCameraName();
                // A null camera name means no camera was found, and create returns null.
                if (cameraName == null) {
                    SdkLogger.warning("PeerConnectionManager", "createLocalMediaStream: there are no cameras on device");
                    return null;
                }
                if (peerConnectionManager.cameraCapturer == null) {
                    SdkLogger.info("PeerConnectionManager", "createLocalMediaStream: create camera capturer");
                    peerConnectionManager.cameraCapturer = new Camera2Capturer(peerConnectionManager.deviceEnumerator.context, cameraName, null);
                }
                if (peerConnectionManager.cameraVideoSource == null) {
                    SdkLogger.info("PeerConnectionManager", "createLocalMediaStream: create camera video source");
                    peerConnectionManager.cameraVideoSource = peerConnectionManager.createVideoSource(peerConnectionManager.cameraCapturer);
                }
                if (!peerConnectionManager.cameraActive) {
                    // Default format of 1280x720 at 30 fps for both the minimum and the maximum
                    // rate. It is used when no supported format fits.
                    CameraEnumerationAndroid.CaptureFormat captureFormat = new CameraEnumerationAndroid.CaptureFormat(1280, 720, 30, 30);
                    List supportedFormats = peerConnectionManager.deviceEnumerator.getSupportedFormats(cameraName);
                    if (!supportedFormats.isEmpty()) {
                        // The aspect ratio bounds are read from the video constraints parsed
                        // earlier.
                        Float minAspectRatio = SdpConstraintsKt.findFloatConstraint("minAspectRatio", mediaConstraints);
                        Float maxAspectRatio = SdpConstraintsKt.findFloatConstraint("maxAspectRatio", mediaConstraints);
                        ArrayList arrayList = new ArrayList(supportedFormats.size());
                        // Filtering happens only when both bounds exist. For example, with bounds
                        // 1.7 and 1.8, 1280x720 (ratio about 1.78) is kept and 640x480 (about
                        // 1.33) is dropped.
                        if (minAspectRatio != null && maxAspectRatio != null) {
                            for (Object obj2 : supportedFormats) {
                                CameraEnumerationAndroid.CaptureFormat format = (CameraEnumerationAndroid.CaptureFormat) obj2;
                                float aspectRatio = (float) format.width / format.height;
                                if (aspectRatio >= minAspectRatio.floatValue() && aspectRatio <= maxAspectRatio.floatValue()) {
                                    arrayList.add(obj2);
                                }
                            }
                        }
                        // If the filter kept nothing or was skipped, the full supported list is
                        // used instead.
                        if (!arrayList.isEmpty()) {
                            supportedFormats = arrayList;
                        }
                        // After this sort, the first format no larger than 1920x1080 is chosen, so
                        // the comparator's order decides which format wins.
                        Collections.sort(supportedFormats, CaptureFormatComparator.INSTANCE);
                        Iterator it = supportedFormats.iterator();
                        while (true) {
                            // Reaching the end without a match keeps the 1280x720 default.
                            if (!it.hasNext()) {
                                SdkLogger.warning("PeerConnectionManager", "getCameraCaptureFormat: all capture formats have resolution bigger then maximum allowed , using default values");
                                break;
                            }
                            CameraEnumerationAndroid.CaptureFormat candidate = (CameraEnumerationAndroid.CaptureFormat) it.next();
                            // Width and height are both capped. For example, 3840x2160 is skipped
                            // and 1920x1080 is accepted.
                            if (candidate.width <= 1920 && candidate.height <= 1080) {
                                captureFormat = candidate;
                                break;
                            }
                        }
                    } else {
                        SdkLogger.warning("PeerConnectionManager", "getCameraCaptureFormat: camera supported formats list is empty, using default values");
                    }
                    // The chosen format is stored on the manager, and capture starts at its width,
                    // height and maximum frame rate.
                    peerConnectionManager.captureFormat = captureFormat;
                    int width = captureFormat.width;
                    int height = captureFormat.height;
                    int maxFramerate = captureFormat.framerate.max;
                    SdkLogger.info("PeerConnectionManager", String.format("createLocalMediaStream: starting camera capture with: %dx%d resolution", Integer.valueOf(width), Integer.valueOf(height)));
                    peerConnectionManager.cameraCapturer.startCapture(width, height, maxFramerate);
                    peerConnectionManager.cameraActive = true;
                }
                // Each stream gets its own video track, but the tracks share the manager's single
                // camera video source.
                videoTrack = peerConnectionManager.peerConnectionFactory.createVideoTrack(TextHelper.concatStrings(streamLabel, "v0"), peerConnectionManager.cameraVideoSource);
            }
            SdkLogger.info("PeerConnectionManager", String.format("createLocalMediaStream: add video track: %s to stream: %s", videoTrack, mediaStream));
            createLocalMediaStream.addTrack(videoTrack);
        }
        // This wrapper replaces any earlier local stream and is also the value create returns.
        peerConnectionManager.localMediaStream = new MediaStreamWrapper(createLocalMediaStream);
        VideoTrack videoTrack2 = peerConnectionManager.getLocalVideoTrack();
        // Enabling media is queued on the manager's thread with true instead of being done inline.
        peerConnectionManager.thread.execute(new SetMediaEnabledTask(peerConnectionManager, true));
        // Posts the local video track together with the screen-share flag, so listeners can tell
        // which source it came from.
        peerConnectionManager.eventBus.post(new VideoTrackState(videoTrack2, screenShare));
        return peerConnectionManager.localMediaStream;
    }

    public LocalMediaStreamCreator(PeerConnectionManager peerConnectionManager, String str) {
        this.manager = peerConnectionManager;
        this.constraintsJson = str;
    }
}
