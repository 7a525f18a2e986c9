/*
 * Adapts a WebRTC RtpSender to RTCSenderHandler by wrapping the sender's current track with a
 * fixed stream id.
 */
package unnamed

import com.torrovo.circuit.sdk.core.js.handlers.MediaStreamTrackHandler
import com.torrovo.circuit.sdk.core.js.handlers.RTCSenderHandler
import org.webrtc.MediaStreamTrack
import org.webrtc.RtpSender

class RtpSenderHandler(private val sender: RtpSender) : RTCSenderHandler {

    override fun getTrack(): MediaStreamTrackHandler? {
        // A sender without a track yields null.
        val trackHandler: MediaStreamTrack? = sender.track()
        trackHandler?.let {
            return MediaStreamTrackWrapper(it, "DefaultStreamId")
        }
        return null
    }
}
