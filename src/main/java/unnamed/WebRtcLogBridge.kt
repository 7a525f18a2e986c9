package unnamed

import org.webrtc.Loggable
import org.webrtc.Logging

class WebRtcLogBridge : Loggable {
    override fun onLogMessage(message: String, severity: Logging.Severity, tag: String) {
        // dispatched on the severity's ordinal
        when (severity.ordinal) {
            2 -> {
                AppLogger2.info("webrtc", "$tag: $message")
            }
            3 -> {
                AppLogger2.warning("webrtc", "$tag: $message")
            }
            4 -> {
                AppLogger2.error("webrtc", "$tag: $message")
            }
            else -> {
                AppLogger2.warning("webrtc", "$tag: $message")
            }
        }
    }
}
