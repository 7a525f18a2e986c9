/*
 * Holds the local WebRTC media setup: a worker thread, an EGL context, camera and screen capturers
 * with their video sources, and the screen size. The constructor starts the worker thread and
 * queues PeerConnectionFactoryInitializer to it; this class never assigns peerConnectionFactory,
 * yet createVideoSource needs it non-null. createVideoSource ties each source to a
 * SurfaceTextureHelper in a private map, and the stop methods halt the capturer, dispose the
 * source and then its helper, and clear the fields. Other classes use the public fields directly,
 * e.g. ManagerValueProvider reads cameraActive.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.webrtc.Camera2Capturer;
import org.webrtc.CameraEnumerationAndroid;
import org.webrtc.EglBase;
import org.webrtc.Loggable;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

public final class PeerConnectionManager {
    private static final String VIDEO_CAPTURER_THREAD_NAME = "VideoCapturerThread";
    /**
     * Keyed by VideoSource so a source's helper is found and disposed along with that source.
     */
    private final HashMap<VideoSource, SurfaceTextureHelper> surfaceTextureHelpers = new HashMap<>();
    public boolean cameraActive;
    public Camera2Capturer cameraCapturer;
    public final DeviceCameraEnumerator deviceEnumerator;
    public VideoSource cameraVideoSource;
    public final Context context;
    public int currentCameraId;
    public final EglBase eglBase;
    public final EventBus eventBus;
    public CameraEnumerationAndroid.CaptureFormat captureFormat;
    public final Loggable logger;
    public HashMap<String, MediaStreamTrackWrapper> localStreams;
    public MediaStreamWrapper localMediaStream;
    public final Set<PeerConnection> peerConnections;
    public PeerConnectionFactory peerConnectionFactory;
    public int nextCameraId;
    public boolean screenActive;
    public VideoCapturer screenCapturer;
    public Intent screenCaptureIntent;
    public int screenHeight;
    public final Set<MediaStream> mediaStreams;
    public VideoSource screenVideoSource;
    public final WindowManager windowManager;
    public final WorkerThread thread;
    public int screenWidth;
    /** The peer connections open now: PeerConnectionCreator counts up, PeerConnectionCloser down. */
    public int peerConnectionCount;
    /** Numbers the labels of the streams that LocalMediaStreamFactory creates. */
    public int localStreamCount;

    public PeerConnectionManager(EventBus eventBus, Context context, boolean verboseLogging) {
        this.peerConnections = new HashSet<>();
        this.mediaStreams = new HashSet<>();
        this.thread = new WorkerThread("PeerConnectionManagerThread");
        this.nextCameraId = 1;
        this.currentCameraId = 0;
        this.eglBase = EglBase.create();
        this.logger = new WebRtcLogBridge();
        this.localStreams = new HashMap<>();
        this.context = context;
        this.deviceEnumerator = new DeviceCameraEnumerator(context);
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.eventBus = eventBus;
        this.thread.start();
        this.thread.execute(new PeerConnectionFactoryInitializer(this, verboseLogging));
        updateScreenSize();
    }

    public final VideoSource createVideoSource(VideoCapturer videoCapturer) {
        // Each call makes a new helper, with its own thread named VideoCapturerThread, sharing the
        // manager's EGL context.
        SurfaceTextureHelper surfaceTextureHelper = SurfaceTextureHelper.create(VIDEO_CAPTURER_THREAD_NAME, getEglBaseContext());
        VideoSource videoSource = peerConnectionFactory.createVideoSource(videoCapturer.isScreencast());
        videoCapturer.initialize(surfaceTextureHelper, context, videoSource.getCapturerObserver());
        // Stored so disposeSurfaceTextureHelper can release it with the source; a source never
        // disposed keeps its helper in the map.
        surfaceTextureHelpers.put(videoSource, surfaceTextureHelper);
        return videoSource;
    }

    public final void stopCameraCapture() {
        AppLogger.debug("PeerConnectionManager", "stopCameraCaptureInternal");
        Camera2Capturer camera2Capturer = this.cameraCapturer;
        // The capturer is stopped even without a source; in that case the method returns early and
        // leaves cameraCapturer set.
        if (camera2Capturer != null) {
            this.cameraActive = false;
            camera2Capturer.stopCapture();
        }
        if (this.cameraVideoSource == null) {
            return;
        }
        AppLogger.debug("PeerConnectionManager", "disposeCameraCaptureInternal");
        // The source is disposed before its helper, and both fields are cleared so a later start
        // builds new ones.
        this.cameraVideoSource.dispose();
        disposeSurfaceTextureHelper(this.cameraVideoSource);
        this.cameraVideoSource = null;
        this.cameraCapturer = null;
    }

    public final void stopScreenCapture() {
        stopScreenCaptureInternal();
        if (this.screenVideoSource == null) {
            return;
        }
        AppLogger.debug("PeerConnectionManager", "disposeScreenCaptureInternal");
        this.screenVideoSource.dispose();
        disposeSurfaceTextureHelper(this.screenVideoSource);
        this.screenVideoSource = null;
        this.screenCapturer = null;
    }

    public List<LensProperty> getCameraList() {
        ArrayList<LensProperty> cameras = new ArrayList<>();
        // Device names come through the worker thread's executeAndWait; facing is then asked on
        // the calling thread.
        String[] deviceNames = this.thread.executeAndWait(this.deviceEnumerator::getDeviceNames, -1L);
        // Back and front cameras are numbered separately, each starting at 1.
        int id = 1;
        int frontId = 1;
        for (String name : deviceNames) {
            boolean isFrontFacing = this.deviceEnumerator.isFrontFacing(name);
            int nextId;
            // Back cameras take id and advance it; a front camera swaps frontId in for its entry
            // and restores id afterwards. For back, front, back the ids are 1, 1, 2.
            if (isFrontFacing) {
                nextId = id;
                id = frontId;
                frontId++;
            } else {
                nextId = id + 1;
            }
            cameras.add(new LensProperty(name, id, isFrontFacing));
            id = nextId;
        }
        return cameras;
    }

    public final VideoTrack getLocalVideoTrack() {
        VideoTrack videoTrack;
        MediaStreamWrapper mediaStreamWrapper = this.localMediaStream;
        if (mediaStreamWrapper == null) {
            return null;
        }
        MediaStreamTrackWrapper[] videoTracks = mediaStreamWrapper.getVideoTracks();
        // Only the first video track counts; no stream or no video tracks gives null.
        if (videoTracks.length == 0) {
            videoTrack = null;
        } else {
            videoTrack = (VideoTrack) videoTracks[0].getTrack();
        }
        return videoTrack;
    }

    private void disposeSurfaceTextureHelper(VideoSource videoSource) {
        SurfaceTextureHelper helper = surfaceTextureHelpers.remove(videoSource);
        // remove gives null for a source never mapped or already disposed, so a repeat dispose
        // does nothing.
        if (helper != null) {
            helper.dispose();
        }
    }

    public EglBase.Context getEglBaseContext() {
        return this.eglBase.getEglBaseContext();
    }

    public final void stopScreenCaptureInternal() {
        AppLogger.debug("PeerConnectionManager", "stopScreenCaptureInternal");
        if (this.screenCapturer == null) {
            return;
        }
        this.screenActive = false;
        try {
            this.screenCapturer.stopCapture();
        } catch (Exception e) {
            AppLogger.logException("PeerConnectionManager", e);
        }
    }

    public final void updateScreenSize() {
        Point point = new Point();
        // getRealSize reports the full display size, system decorations included.
        this.windowManager.getDefaultDisplay().getRealSize(point);
        this.screenWidth = point.x;
        this.screenHeight = point.y;
    }
}
