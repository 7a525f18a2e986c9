/*
 * Adapts a WebRTC RtpReceiver to RTCReceiverHandler by wrapping its track under a fixed stream id.
 */
package unnamed

import com.torrovo.circuit.sdk.core.js.handlers.MediaStreamTrackHandler
import com.torrovo.circuit.sdk.core.js.handlers.RTCReceiverHandler
import org.webrtc.RtpReceiver

class RtcReceiverHandler(val receiver: RtpReceiver) : RTCReceiverHandler {

    override fun getTrack(): MediaStreamTrackHandler? {
        val track = receiver.track()
        // A receiver without a track yields null, not a wrapper.
        return track?.let { MediaStreamTrackWrapper(it, "DefaultStreamId") }
    }
}
