/*
 * Holds the screen share and camera preview layouts and file access for a call preview, plus
 * mutable sharing, event and label fields that callers set directly.
 */
package unnamed

import com.torrovo.circuit.ncm.call.ui.CameraPreviewLayout
import com.torrovo.circuit.ncm.call.ui.ScreenshareLayout

/**
 * State of items for call preview
 */
class CallPreviewState(
    val screenShareLayout: ScreenshareLayout,
    val cameraPreviewLayout: CameraPreviewLayout,
    val appFiles: AppFiles,
) {
    var isSharing: Boolean = false
    var liveFlag: SingleLiveEvent<Boolean> = SingleLiveEvent()
    var primaryLabel: String = ""
    var secondaryLabel: String = ""
}
