package unnamed

import android.content.Context
import org.webrtc.Camera2Enumerator

/**
 * The device's cameras (Camera2) for a call's video: [cameraName] is the camera the video starts
 * with, the first front-facing camera, else the first camera; null on a device without cameras.
 */
class DeviceCameraEnumerator(@JvmField val context: Context) : Camera2Enumerator(context) {

    val cameraName: String?
        get() = deviceNames.firstOrNull { isFrontFacing(it) } ?: deviceNames.firstOrNull()
}
