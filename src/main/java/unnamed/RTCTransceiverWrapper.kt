/*
 * Adapts a WebRTC transceiver to the SDK's transceiver handler, exposing its direction as a
 * number, its mid, and wrapped sender and receiver. Each getter reads the transceiver at call
 * time.
 */
package unnamed

import com.torrovo.circuit.sdk.core.js.handlers.RTCReceiverHandler
import com.torrovo.circuit.sdk.core.js.handlers.RTCSenderHandler
import com.torrovo.circuit.sdk.core.js.handlers.RTCTransceiverHandler
import kotlin.NoWhenBranchMatchedException
import org.webrtc.RtpTransceiver

class RTCTransceiverWrapper(private val transceiver: RtpTransceiver) : RTCTransceiverHandler {
    override fun getDirection(): Long {
        SdkLogger.info("CircuitRTCSenderHandler", "getDirection")
        // The direction is reported as the position of the enum constant;
        // before negotiation the preferred direction is reported instead
        return when ((transceiver.currentDirection ?: transceiver.direction)?.ordinal) {
            // Ordinals 0 to 3 pass through unchanged, so the fourth constant yields 3. Any other
            // ordinal, or a null direction, throws NoWhenBranchMatchedException.
            0 -> 0L
            1 -> 1L
            2 -> 2L
            3 -> 3L
            else -> throw NoWhenBranchMatchedException()
        }
    }

    override fun getMid(): String {
        return transceiver.mid
    }

    override fun getReceiver(): RTCReceiverHandler {
        SdkLogger.info("CircuitRTCSenderHandler", "getReceiver")
        // A new wrapper is created on every call, so two calls return distinct objects around the
        // same receiver.
        return RtcReceiverHandler(transceiver.receiver)
    }

    override fun getSender(): RTCSenderHandler {
        SdkLogger.info("CircuitRTCSenderHandler", "getSender")
        return RtpSenderHandler(transceiver.sender)
    }
}
