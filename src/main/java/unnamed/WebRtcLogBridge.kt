/*
 * Forwards WebRTC log messages to SdkLogger under the "webrtc" tag, prefixing each message with
 * its own tag.
 */
package unnamed

import org.webrtc.Loggable
import org.webrtc.Logging

class WebRtcLogBridge : Loggable {
    override fun onLogMessage(message: String, severity: Logging.Severity, tag: String) {
        // dispatched on the severity's ordinal
        when (severity.ordinal) {
            2 -> {
                SdkLogger.info("webrtc", "$tag: $message")
            }
            3 -> {
                SdkLogger.warning("webrtc", "$tag: $message")
            }
            4 -> {
                SdkLogger.error("webrtc", "$tag: $message")
            }
            else -> {
                // Any ordinal outside 2 to 4 also lands here and is logged as a warning.
                SdkLogger.warning("webrtc", "$tag: $message")
            }
        }
    }
}
