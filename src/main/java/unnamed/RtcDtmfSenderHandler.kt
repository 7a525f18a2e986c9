/*
 * Adapts a WebRTC RtpSender to the SDK's DTMF handler interface. canInsertDTMF and insertDTMF
 * re-read rtpSender.dtmf() into the cached dtmfSender, while the duration, gap and tone-buffer
 * getters read that cache. The getters turn an IllegalStateException into 0 or an empty string.
 * After a successful insert, the last tone goes to ToneObserver, which runs the native callback on
 * a worker thread that init starts and dispose stops.
 */
package unnamed

import com.torrovo.circuit.sdk.core.js.JSException
import com.torrovo.circuit.sdk.core.js.handlers.MediaStreamTrackHandler
import com.torrovo.circuit.sdk.core.js.handlers.RTCDTMFSenderHandler
import org.webrtc.DtmfSender
import org.webrtc.RtpSender

/**
 * A handler that provides access to the WebRTC RTCDTMFSender functionality to the
 * Rtc SDK.
 *
 *
 * An object of this class allows its holder to send dual-tone multi-frequency (DTMF)
 * signalling tones.
 */
class RtcDtmfSenderHandler(rtpSender: RtpSender, handlerId: Long) : RTCDTMFSenderHandler {

    private val handlerId: Long

    internal var rtpSender: RtpSender
    /**
     * Null when the sender has no DTMF support; reassigned in init, canInsertDTMF and insertDTMF.
     */
    private var dtmfSender: DtmfSender?
    private val executor: WorkerThread = WorkerThread("CircuitRTCDTMFSenderHandlerThread")
    /**
     * Created once in init with the handler id; insertDTMF reports tones through it.
     */
    private val observer: RTCDTMFSenderHandler.Observer

    /**
     * Create an RTCDTMFSenderHandler with the provided id.
     * @param handlerId The ID of the handler.
     * @param rtpSender The track sender
     */
    init {
        dtmfSender = rtpSender.dtmf()
        this.rtpSender = rtpSender
        this.handlerId = handlerId
        this.observer = ToneObserver(handlerId)
        // The worker has to be running before ToneObserver posts to it.
        executor.startWorker()
    }

    override fun canInsertDTMF(): Boolean {
        SdkLogger.info("CircuitRTCDTMFSenderHandler:getcanInsertDTMF", "CircuitRTCDTMFSenderHandler: $handlerId")
        // dtmf() is read once to refresh the cache and again for the check; a missing sender or an
        // IllegalStateException yields false.
        dtmfSender = rtpSender.dtmf()
        try {
            return rtpSender.dtmf()?.canInsertDtmf() ?: false
        } catch (illegalStateException: java.lang.IllegalStateException) {
            return false
        }
    }

    override fun dispose() {
        // Stops only the worker thread; rtpSender and the cached dtmfSender are left unchanged.
        executor.stopWorker()
    }

    override fun getDuration(): Long {
        SdkLogger.info("CircuitRTCDTMFSenderHandler:getDuration", "CircuitRTCDTMFSenderHandler: $handlerId")
        try {
            // Without a sender the elvis gives 0, so the result is 0L, the same value an
            // IllegalStateException produces.
            return (dtmfSender?.duration() ?: 0).toLong()
        } catch (illegalStateException: java.lang.IllegalStateException) {
            return 0
        }
    }

    override fun getInterToneGap(): Long {
        SdkLogger.info("CircuitRTCDTMFSenderHandler:getInterToneGap", "CircuitRTCDTMFSenderHandler: $handlerId")
        try {
            return (dtmfSender?.interToneGap() ?: 0).toLong()
        } catch (illegalStateException: java.lang.IllegalStateException) {
            return 0
        }
    }

    override fun getToneBuffer(): String {
        try {
            return dtmfSender?.tones() ?: ""
        } catch (illegalStateException: java.lang.IllegalStateException) {
            return ""
        }
    }

    override fun getTrack(): MediaStreamTrackHandler? {
        val track = rtpSender.track()
        // Every wrapper gets the fixed stream id "DefaultStreamId"; a sender without a track
        // yields null.
        return if (track != null) MediaStreamTrackWrapper(track, "DefaultStreamId") else null
    }

    override fun insertDTMF(tones: String, duration: Int, interToneGap: Int): Boolean {
        rtpSender.dtmf().also { dtmfSender = it }
        // && short-circuits, so insertDtmf runs only after canInsertDtmf returns true; a null
        // sender makes both comparisons false.
        val requestCheck = dtmfSender?.canInsertDtmf() == true && dtmfSender?.insertDtmf(tones, duration, interToneGap) == true
        // Only the final character is reported, so for tones "123" the observer gets "3";
        // isNotEmpty keeps substring from running on an empty string.
        if (requestCheck && tones.isNotEmpty()) {
            observer.onToneChange(tones.substring(tones.length - 1))
        }
        return requestCheck
    }

    /**
     * Inner class so it can reach the enclosing handler's executor.
     */
    internal inner class ToneObserver(handlerId: Long) : RTCDTMFSenderHandler.Observer(handlerId) {

        override fun onToneChange(tone: String) {
            // The native call runs on the worker thread, not the caller's, and a JSException is
            // logged there rather than rethrown.
            executor.execute {
                try {
                    nativeOnToneChange(nativeObserverPointer, tone)
                } catch (e: JSException) {
                    SdkLogger.logException("Observer", e)
                }
            }
        }
    }
}
