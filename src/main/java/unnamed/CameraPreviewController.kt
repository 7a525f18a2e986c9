/*
 * Holds the camera preview layout, its full-screen animator and the call video manager, and
 * declares an empty Callbacks interface.
 */
package unnamed

import com.torrovo.circuit.ncm.call.ui.CameraPreviewLayout
import com.torrovo.circuit.ncm.call.ui.FullScreenAnimator

class CameraPreviewController(
    private val cameraPreview: CameraPreviewLayout,
    private val fullScreenAnimator: FullScreenAnimator,
    private val callVideoManager: CallVideoManager
) {

    interface Callbacks
}
