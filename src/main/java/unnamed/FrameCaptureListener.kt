/*
 * Saves one rendered video frame as a full-quality JPEG in a cache subfolder. It records the
 * result on the capture manager, sets the live flag to true on success or false on failure, and
 * then detaches itself so that no further frame is captured.
 */
package unnamed

import android.graphics.Bitmap
import org.webrtc.CircuitEglRenderer
import java.io.File

class FrameCaptureListener(private val manager: VideoFrameCapture) : CircuitEglRenderer.FrameListener {
    override fun onFrame(previewBitmap: Bitmap) {
        // The millisecond timestamp prefix gives each capture its own file name.
        manager.imageName = System.currentTimeMillis().toString() + "image.jpeg"
        val imageName = manager.imageName
        val directoryPath = File(manager.appFiles.getCacheDir(), "captureImageDir")
        if (!directoryPath.exists()) {
            directoryPath.mkdirs()
        }
        val changedBitmap = File(directoryPath, imageName)

        try {
            ConversationUtils.toFile(previewBitmap, changedBitmap, Bitmap.CompressFormat.JPEG, 100)
            // Only the folder path is stored; the file name is kept in imageName.
            manager.localDraft = directoryPath.absolutePath
            manager.liveFlag.setValue(true)
        } catch (e: Exception) {
            AppLogger.errorWithThrowable("StreamCaptureManager", e)
            manager.liveFlag.setValue(false)
        }
        // The removal is posted to the layout's queue rather than done inside this callback.
        manager.screenShareLayout.post { manager.screenShareLayout.remoteVideoView.removeFrameListener(this) }
    }
}
