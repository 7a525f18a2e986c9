package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torrovo.circuit.ncm.call.ui.CameraPreviewLayout
import com.torrovo.circuit.ncm.call.ui.ScreenshareLayout

/**
 * Captures one frame of the call's shared screen as a picture ("<millis>image.jpeg" in the cache's
 * captureImageDir, written by [FrameCaptureListener]); [captureState] tells whether it was saved.
 */
class VideoFrameCapture(
    val screenShareLayout: ScreenshareLayout,
    val cameraPreviewLayout: CameraPreviewLayout,
    val appFiles: AppFiles
) {
    /** Set while a captured picture waits for the whiteboard to open, to become its background. */
    var isEnabled: Boolean = false

    /** The last captured picture's file name. */
    var imageName: String = ""

    /** The folder of the last captured picture. */
    var localDraft: String = ""

    /** True once a frame is saved, false when saving it failed. */
    val liveFlag = MutableLiveData<Boolean>()

    val captureState: LiveData<Boolean>
        get() = liveFlag

    val directory: String
        get() = localDraft

    val fileName: String
        get() = imageName

    /** Saves the next frame the shared screen's view draws. */
    fun capture() {
        screenShareLayout.remoteVideoView.addFrameListener(FrameCaptureListener(this), 1f)
    }
}
