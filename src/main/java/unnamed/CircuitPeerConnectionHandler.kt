/*
 * Adapts a native WebRTC PeerConnection to the RTCPeerConnectionHandler interface used by the
 * JavaScript layer. createClient builds a CircuitClient, which starts its own worker thread, then
 * creates the PeerConnection on the PeerConnectionManager thread with the client's observer
 * attached and stores it in connection. Calls from the JavaScript side go through the client to
 * connection and come back as wrapped WebRTC objects, lowercase state names or JSON strings.
 * WebRTC callbacks arrive on the observer, SDP and stats handlers, which hand each nativeOn* call
 * to the client's worker thread and log any JSException. The remote and local stream sets, the
 * manager's track map and the DTMF sender are shared state that both directions update.
 */
package unnamed

import android.annotation.SuppressLint

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

import com.torrovo.circuit.sdk.core.js.JSException
import com.torrovo.circuit.sdk.core.js.handlers.MediaStreamHandler
import com.torrovo.circuit.sdk.core.js.handlers.MediaStreamTrackHandler
import com.torrovo.circuit.sdk.core.js.handlers.RTCDTMFSenderHandler
import com.torrovo.circuit.sdk.core.js.handlers.RTCPeerConnectionHandler
import com.torrovo.circuit.sdk.core.js.handlers.RTCReceiverHandler
import com.torrovo.circuit.sdk.core.js.handlers.RTCSenderHandler
import com.torrovo.circuit.sdk.core.js.handlers.RTCTransceiverHandler

import java.util.Collections
import java.util.Locale

import kotlin.NoWhenBranchMatchedException

import org.json.JSONException
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.MediaStreamTrack
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.RtpSender
import org.webrtc.RtpTransceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.StatsReport

/**
 *
 * This class implements the RTCPeerConnectionHandler from Circuit JavaScript API for Android using native WebRTC implementation
 *  - native WebRTC classes are wrapped in own classes for easier usage and reuse as DTOs
 */
@SuppressLint("LongLogTag")
class CircuitPeerConnectionHandler(private val jsonManager: JsonManager,
                                   private val peerConnectionManager: PeerConnectionManager
) : RTCPeerConnectionHandler {

    /**
     * Per-connection client returned by createClient. It owns the worker thread that every native
     * callback is posted to, the SDP and stats observers bound to the same native pointer, and the
     * stream sets reported to the JavaScript side.
     */
    inner class CircuitClient(
                private val peerConnectionManager: PeerConnectionManager,
                nativePointer: Long
    ) : RTCPeerConnectionHandler.Client  {
        /**
         * Built at construction so that createClient can pass it to PeerConnectionCreator before
         * connection exists; every WebRTC connection event reaches the JavaScript side through it.
         */
        val observer = PeerConnectionObserver(nativePointer)
        /**
         * Started in init and stopped in close; the nativeOn* calls of the observer, the SDP and
         * stats handlers, and AddStreamRunnable are all run through its execute.
         */
        val thread = WorkerThread("CircuitRTCPeerConnectionHandlerThread")

        /**
         * Holds only the streams that connection.addStream accepted; it is read by getLocalStreams
         * and emptied by close.
         */
        private val localStreams: MutableSet<MediaStreamWrapper> = HashSet()
        /**
         * Wrapped as a synchronized set because WebRTC observer callbacks write to it while
         * getRemoteStreams also copies it and close also clears it.
         */
        private val remoteStreams: MutableSet<MediaStreamWrapper> = Collections.synchronizedSet(HashSet())
        private val sdpObserver = SdpObserverHandler(nativePointer)
        private val statsObserver = StatsObserverHandler(jsonManager, nativePointer)

        /**
         * Set by createDTMFSender and null until then; while it is null, onAddStream and
         * onAddTrack skip rebinding its audio sender.
         */
        private var dtmfSender : RtcDtmfSenderHandler? = null

        /**
         * Assigned by createClient right after construction; any method that touches it earlier
         * throws UninitializedPropertyAccessException.
         */
        lateinit var connection: PeerConnection

        /**
         * Receives PeerConnection.Observer callbacks in WebRTC's context and relays the ones the
         * JavaScript side uses, moving each native call onto the client's worker thread.
         */
        inner class PeerConnectionObserver(nativePointer: Long) : RTCPeerConnectionHandler.Client.Observer(nativePointer),
            PeerConnection.Observer  {

            override fun onSignalingChange(newState: PeerConnection.SignalingState) {

                thread.execute {
                    try {
                        // State names are lowercased with Locale.US, so HAVE_LOCAL_OFFER becomes
                        // "have_local_offer" whatever the device locale is.
                        nativeOnSignalingChange(nativePointer, newState.name.lowercase(Locale.US))
                    } catch (e: JSException) {
                        SdkLogger.logException("Observer", e)
                    }
                }
            }

            override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) {
                thread.execute {
                    try {
                        nativeOnIceConnectionChange(nativePointer, newState.name.lowercase(Locale.US))
                    } catch (e: JSException) {
                        SdkLogger.logException("Observer", e)
                    }
                }
            }

            /**
             * Receiving changes, removed candidates and data channels are only logged here and
             * never reach the native side.
             */
            override fun onIceConnectionReceivingChange(receiving: Boolean) {
                SdkLogger.info("CircuitRTCPeerConnectionHandler", "onIceConnectionReceivingChange: $receiving")
            }

            override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState) {
                SdkLogger.info("CircuitRTCPeerConnectionHandler", "onIceGatheringChange: $newState")
                // Only COMPLETE continues; NEW and GATHERING return after logging.
                if (PeerConnection.IceGatheringState.COMPLETE != newState) {
                    return
                }

                // Gathering is complete, so send an empty candidate to indicate the end of gathering.
                SdkLogger.info("CircuitRTCPeerConnectionHandler", "onIceGatheringChange: " + "end-of-candidates")
                thread.execute {
                    try {
                        nativeOnIceCandidate(nativePointer, "")
                    } catch (e: JSException) {
                        SdkLogger.logException("Observer", e)
                    }
                }
            }

            override fun onIceCandidate(iceCandidate: IceCandidate) {
                // Builds the JSON passed to the native side. For example, mid "0" with m-line
                // index 0 gives "sdpMid":"0","sdpMLineIndex":0, next to the candidate's SDP text
                // under "candidate".
                val jsonObject = JsonObject().apply {
                    addProperty("candidate", iceCandidate.sdp)
                    addProperty("sdpMid", iceCandidate.sdpMid)
                    val sdpM = iceCandidate.sdpMLineIndex
                    // A null index is written as JSON null instead of being left out, so the key
                    // is always present.
                    add("sdpMLineIndex", if (null== sdpM) JsonNull.INSTANCE else JsonPrimitive(sdpM))
                }
                thread.execute {
                    try {
                        nativeOnIceCandidate(nativePointer, jsonObject.toString())
                    } catch (e: JSException) {
                        SdkLogger.logException("Observer", e)
                    }
                }
            }

            override fun onIceCandidatesRemoved(iceCandidates: Array<IceCandidate>) {
                SdkLogger.info("CircuitRTCPeerConnectionHandler", "onIceCandidatesRemoved: " + iceCandidates.size)
            }

            /**
             * Remote stream path: the wrapper is recorded in remoteStreams, registered with the
             * PeerConnectionManager on its thread, and then announced to the native side on the
             * worker thread, submitted in that order.
             */
            override fun onAddStream(stream: MediaStream) {

                SdkLogger.info("CircuitRTCPeerConnectionHandler", "onAddStream: streamId = ${stream.id}")
                val streamWrapper =  MediaStreamWrapper(stream)
                // Adding and removing both rely on MediaStreamWrapper equality, because
                // onRemoveStream builds a fresh wrapper for the same stream.
                remoteStreams.add(streamWrapper)
                //adds the stream object into Handler
                peerConnectionManager.thread.execute(RegisterRemoteStreamTask(peerConnectionManager, streamWrapper))

                //now we need to decouple and run native code from the nativePointer (MediaStream in our case) on my thread
                //note: we are running on org/webrtc context. Same as SDP callbacks below
                thread.execute(AddStreamRunnable(this, streamWrapper))
                // Once a DTMF sender exists, it is pointed at the connection's first sender whose
                // track kind is "audio"; if no such sender exists, it keeps its current RtpSender.
                if (null != dtmfSender) {
                    val sender = connection.senders.filter { s -> s.track()?.kind() == "audio"}.firstOrNull()
                    if (null != sender) {
                        dtmfSender?.rtpSender = sender
                        SdkLogger.debug("CircuitRTCPeerConnectionHandler", "onAddStream - updated the RtpSender in CircuitDtmfSenderHandler")

                    }

                }
            }

            /**
             * Undoes onAddStream: drops the wrapper from remoteStreams, drops the manager's map
             * entry keyed by the stream id, and notifies the native side on the worker thread.
             */
            override fun onRemoveStream(stream: MediaStream) {
                SdkLogger.debug("CircuitRTCPeerConnectionHandler", "onRemoveStream: triggered")
                val streamWrapper =  MediaStreamWrapper(stream)
                remoteStreams.remove(streamWrapper)
                // onTrack adds entries to this map under the transceiver mid; this line removes
                // the entry whose key equals the stream id, if there is one.
                peerConnectionManager.localStreams.remove(stream.id)

                thread.execute {
                    try {
                        nativeOnRemoveStream(nativePointer, streamWrapper)
                    } catch (e: JSException) {
                        SdkLogger.logException("Observer", e)
                    }
                }
            }

            override fun onDataChannel(dataChannel: DataChannel) {
                SdkLogger.warning("CircuitRTCPeerConnectionHandler", "onDataChannel: not implemented")
            }

            override fun onRenegotiationNeeded() {
                thread.execute {
                    try {
                        nativeOnRenegotiationNeeded(nativePointer)
                    } catch (e: JSException) {
                        SdkLogger.logException("Observer", e)
                    }
                }
            }

            /**
             * Handles every received stream that carries video tracks the same way as #onAddStream(MediaStream).
             */
            override fun onAddTrack(rtpReceiver: RtpReceiver,
                                    mediaStreams: Array<out MediaStream>
            ) {
                SdkLogger.debug("CircuitRTCPeerConnectionHandler", "onAddTrack: triggered")

                // A stream that has only audio tracks gets no wrapper, no registration and no
                // native notification.
                mediaStreams.forEach { stream ->
                    if (stream.videoTracks.isNotEmpty()) {

                        SdkLogger.info("CircuitRTCPeerConnectionHandler", "onAddStream: streamId = ${stream.id}")
                        val streamWrapper = MediaStreamWrapper(stream)
                        remoteStreams.add(streamWrapper)
                        //adds the stream object into Handler
                        peerConnectionManager.thread.execute(RegisterRemoteStreamTask(peerConnectionManager, streamWrapper))

                        //now we need to decouple and run native code from the nativePointer (MediaStream in our case) on my thread
                        //note: we are running on org/webrtc context. Same as SDP callbacks below
                        thread.execute(AddStreamRunnable(this, streamWrapper))

                        if (null != dtmfSender) {
                            val sender =
                                connection.senders.filter { s -> s.track()?.kind() == "audio" }
                                    .firstOrNull()
                            if (null != sender) {
                                dtmfSender?.rtpSender = sender
                                SdkLogger.debug(
                                    "CircuitRTCPeerConnectionHandler",
                                    "onAddStream - updated the RtpSender in CircuitDtmfSenderHandler"
                                )

                            }

                        }
                    }
                }
            }


            /**
             * Runs only when the transceiver's receiver has a track. The transceiver mid serves as
             * the stream id, and the wrapped track replaces any entry already stored under that id
             * in the manager's localStreams map before the native side is told on the worker
             * thread.
             */
            override fun onTrack(transceiver: RtpTransceiver) {
                    transceiver.receiver.track()?.let { mediaStreamTrack ->
                        val streamId = transceiver.mid
                        SdkLogger.debug("CircuitRTCPeerConnectionHandler", "onTrack: track = $mediaStreamTrack, streamId = $streamId")

                        val mediaStreamTrackWrapper = MediaStreamTrackWrapper(mediaStreamTrack, streamId)
                        peerConnectionManager.localStreams[mediaStreamTrackWrapper.streamId] = mediaStreamTrackWrapper
                        //now we need to decouple and run native code from the nativePointer (MediaStream in our case) on my thread
                        //note: we are running on org/webrtc context. Same as SDP callbacks below
                        thread.execute {
                            try {
                                nativeOnTrack(nativePointer, mediaStreamTrackWrapper)
                            } catch (e: JSException) {
                                SdkLogger.logException("Observer", e)
                            }
                        }
                    }
            }

        }

        /**
         * Relays the results of createOffer, createAnswer, setLocalDescription and
         * setRemoteDescription, handing each one to the worker thread; a JSException is logged
         * under "SDPObserver".
         */
        inner class SdpObserverHandler(nativePointer: Long) : RTCPeerConnectionHandler.Client.SDPObserver(nativePointer), SdpObserver {

            override fun onCreateSuccess(origSdp: SessionDescription) {
                // called in the native WebRTC context, so the native callback is moved to own thread
                thread.execute {
                    try {
                        // Passes the SDP text and the type's canonical form, so an ANSWER
                        // description gives "answer".
                        nativeOnCreateSuccess(
                            nativePointer,
                            origSdp.description,
                            origSdp.type.canonicalForm()
                        )
                    } catch (e: JSException) {
                        SdkLogger.logException("SDPObserver", e)
                    }
                }
            }

            override fun onSetSuccess() {
                thread.execute {
                    try {
                        nativeOnSetSuccess(nativePointer)
                    } catch (e: JSException) {
                        SdkLogger.logException("SDPObserver", e)
                    }
                }
            }

            override fun onCreateFailure(errorMsg: String) {
                thread.execute {
                    try {
                        nativeOnCreateFailure(nativePointer, errorMsg)
                    } catch (e: JSException) {
                        SdkLogger.logException("SDPObserver", e)
                    }
                }
            }

            override fun onSetFailure(errorMsg: String) {
                thread.execute {
                    try {
                        nativeOnSetFailure(nativePointer, errorMsg)
                    } catch (e: JSException) {
                        SdkLogger.logException("SDPObserver", e)
                    }
                }
            }
        }

        /**
         * Receives the reports that getStats asks for.
         */
        inner class StatsObserverHandler(private val jsonManager: JsonManager, nativePointer: Long) : RTCPeerConnectionHandler.Client.StatsObserver(nativePointer), org.webrtc.StatsObserver {

            override fun onComplete(reports: Array<out StatsReport>) {
                thread.execute {
                    try {
                        // The conversion also runs on the worker thread. A JSONException here
                        // skips the native call entirely, while a JSException from the native call
                        // is logged separately under "StatsObserver".
                        val jsonStatsReport = jsonManager.toJson(reports)
                        try {
                            nativeOnComplete(nativePointer, jsonStatsReport)
                        } catch (e: JSException) {
                            SdkLogger.logException("StatsObserver", e)
                        }
                    } catch (e: JSONException) {
                        SdkLogger.logException("CircuitRTCPeerConnectionHandler", e)
                    }
                }

            }

        }

        /**
         * Finds the connection sender that carries the given audio track and wraps it for DTMF;
         * the handler is kept so that later remote streams can rebind it.
         */
        override fun createDTMFSender(
            trackHandler: MediaStreamTrackHandler,
            nativePointer: Long
        ): RTCDTMFSenderHandler? {
            // Only a MediaStreamTrackWrapper is accepted; any other handler type throws
            // ClassCastException naming both classes.
            val trackWrapper = trackHandler as? MediaStreamTrackWrapper
                ?: throw ClassCastException("Expected value type ${MediaStreamTrackWrapper::class.java.canonicalName}. Actual is ${trackHandler.javaClass.canonicalName}")
            val trackId = trackWrapper.track.id()
            // A match needs both the same track id and kind "audio", so a video track with the
            // requested id is never picked.
            val webrtcSender = connection?.senders?.firstOrNull { sender ->
                sender.track()?.id() == trackId && sender.track()?.kind() == "audio"
            }
            // With no match the method returns null, and any DTMF sender created earlier stays in
            // place.
            if (null == webrtcSender) {
                SdkLogger.error("CircuitRTCPeerConnectionHandler", "createDTMFSender: failed to find a sender with requested track ID: $trackId")
                return null;
            }

            val handler = RtcDtmfSenderHandler(webrtcSender, nativePointer)
            dtmfSender = handler
            return handler
        }
        /**
         * The worker starts during construction, so it is already running when createClient hands
         * the observer to PeerConnectionCreator.
         */
        init {
            thread.startWorker()
        }

        /**
         * The arguments go straight into an IceCandidate; nothing is returned to the caller.
         */
        override fun addIceCandidate(sdpMid: String, sdpMLineIndex: Int, sdp: String) {
            connection!!.addIceCandidate(IceCandidate(sdpMid, sdpMLineIndex, sdp))
        }

        /**
         * Requires a MediaStreamWrapper; the stream is recorded in localStreams only when
         * connection.addStream returns true.
         */
        override fun addLocalStream(handler: MediaStreamHandler) {
            val streamWrapper = handler as? MediaStreamWrapper
                ?: throw ClassCastException("Expected value type ${MediaStreamWrapper::class.java.canonicalName}. Actual is ${handler.javaClass.canonicalName}")
            if (connection.addStream(streamWrapper.stream)) {
                localStreams.add(streamWrapper)
            }
        }

        /**
         * Requires a MediaStreamTrackWrapper. A null streamIds reaches WebRTC as a null list,
         * otherwise the array is copied to a list, and the resulting RtpSender is wrapped in a new
         * RtpSenderHandler.
         */
        override fun addTrack(
            track: MediaStreamTrackHandler,
            streamIds: Array<String>?
        ): RTCSenderHandler {
            SdkLogger.info("CircuitRTCPeerConnectionHandler", "addTrack track %s ", track.id)
            val trackWrapper = track as? MediaStreamTrackWrapper
                ?: throw ClassCastException("Expected value type ${MediaStreamTrackWrapper::class.java.canonicalName}. Actual is ${track.javaClass.canonicalName}")
            return RtpSenderHandler(connection.addTrack(trackWrapper.track, streamIds?.toList())
            )
        }

        override fun addTransceiver(track: MediaStreamTrackHandler, direction: RTCTransceiverHandler.RTCTransceiverDirection, streamIds: Array<String>?): RTCTransceiverHandler {
            // The direction is mapped by ordinal, so the mapping follows the declaration order of
            // RTCTransceiverDirection: 0 is SEND_RECV, 1 SEND_ONLY, 2 RECV_ONLY and 3 INACTIVE,
            // and any other ordinal throws NoWhenBranchMatchedException.
            val transceiverInit = RtpTransceiver.RtpTransceiverInit(
                when (direction.ordinal) {
                    0 -> RtpTransceiver.RtpTransceiverDirection.SEND_RECV
                    1 -> RtpTransceiver.RtpTransceiverDirection.SEND_ONLY
                    2 -> RtpTransceiver.RtpTransceiverDirection.RECV_ONLY
                    3 -> RtpTransceiver.RtpTransceiverDirection.INACTIVE
                    else -> throw NoWhenBranchMatchedException()
                }
            )
            // A handler that is not a MediaStreamTrackWrapper throws ClassCastException; otherwise
            // the new transceiver is returned in a new RTCTransceiverWrapper.
            val trackWrapper = track as? MediaStreamTrackWrapper
                ?: throw ClassCastException("Expected value type ${MediaStreamTrackWrapper::class.java.canonicalName}. Actual is ${track.javaClass.canonicalName}")
            return RTCTransceiverWrapper(connection.addTransceiver(trackWrapper.track, transceiverInit))
        }

        /**
         * Closing the PeerConnection is submitted to the manager's thread without waiting for it.
         * The stream sets are cleared so that getLocalStreams and getRemoteStreams return empty
         * arrays afterwards, and the worker thread is stopped last.
         */
        override fun close() {
            SdkLogger.info("CircuitRTCPeerConnectionHandler", "close: $connection")
            peerConnectionManager.thread.execute(PeerConnectionCloser(peerConnectionManager, connection))
            localStreams.clear()
            remoteStreams.clear()
            thread.stopWorker()
        }

        /**
         * The constraints JSON goes through parseConstraints; the answer or the error comes back
         * through sdpObserver's onCreateSuccess or onCreateFailure.
         */
        override fun createAnswer(jsonSdpConstraints: String) {
            SdkLogger.info("CircuitRTCPeerConnectionHandler", "createAnswer: $jsonSdpConstraints")
            connection!!.createAnswer(sdpObserver, parseConstraints(jsonSdpConstraints))
        }

        /**
         * Creates the stream on the manager's thread and blocks until
         * LocalMediaStreamFactory.create returns; a null result throws ClassCastException whose
         * message ends with "Actual is null".
         */
        override fun createEmptyStream(): MediaStreamHandler {
            SdkLogger.info("PeerConnectionManager", "createMediaStream: ")
            return peerConnectionManager.thread.executeAndWait(LocalMediaStreamFactory(peerConnectionManager)::create, -1L) as MediaStreamWrapper?
                ?: throw ClassCastException("Expected value type ${MediaStreamHandler::class.java.canonicalName}. Actual is null")
        }

        /**
         * Follows the same flow as createAnswer, with the offer delivered through sdpObserver.
         */
        override fun createOffer(jsonSdpConstraints: String) {
            SdkLogger.info("CircuitRTCPeerConnectionHandler", "createOffer: $jsonSdpConstraints")
            connection!!.createOffer(sdpObserver, parseConstraints(jsonSdpConstraints))
        }

        /**
         * Returns the enum name lowercased with Locale.US, so CONNECTED gives "connected";
         * getIceGatheringState and getSignalingState follow the same pattern.
         */
        override fun getIceConnectionState(): String {
            return connection!!.iceConnectionState().name.lowercase(Locale.US)
        }

        override fun getIceGatheringState(): String {
            return connection!!.iceGatheringState().name.lowercase(Locale.US)
        }

        /**
         * Produces JSON such as {"type":"offer","sdp":"…"}, or the four-letter string "null" when
         * there is no local description.
         */
        override fun getLocalDescription() = connection!!.localDescription?.run {
            JsonObject().apply {
                addProperty("type", type.canonicalForm())
                addProperty("sdp", description)
            }.toString()
        } ?: "null"

        /**
         * Returns a copy, so later changes to localStreams do not alter an array already handed
         * out.
         */
        override fun getLocalStreams(): Array<out MediaStreamHandler> {
            return localStreams.toTypedArray<MediaStreamWrapper>()
        }

        /**
         * Each call wraps every current receiver in a new RtcReceiverHandler, in the order
         * connection.receivers lists them; getSenders and getTransceivers do the same for senders
         * and transceivers.
         */
        override fun getReceivers(): Array<RTCReceiverHandler> {
            SdkLogger.info("CircuitRTCPeerConnectionHandler", "getReceivers")
            val receivers = connection?.receivers
            return Array(receivers!!.size) { index ->
                RtcReceiverHandler(receivers[index])
            }
        }

        /**
         * Uses the same JSON shape as getLocalDescription, but the returns inside the lambda yield
         * an empty string when there is no remote description or its type is null.
         */
        override fun getRemoteDescription() = JsonObject().apply {
            connection?.remoteDescription?.let { description ->
                description.type?.let {
                    addProperty("type", it.canonicalForm())
                    addProperty("sdp", description.description)
                } ?: return ""
            } ?: return ""
        }.toString()

        override fun getRemoteStreams(): Array<out MediaStreamHandler> {
            return remoteStreams.toTypedArray<MediaStreamWrapper>()
        }

        /**
         * The client reports UNIFIED_PLAN, while the outer handler's getSemanticType reports
         * UNINITIALIZED.
         */
        override fun getSemanticType(): RTCPeerConnectionHandler.SDPSemanticType {
            return RTCPeerConnectionHandler.SDPSemanticType.UNIFIED_PLAN;
        }
        override fun getSenders(): Array<RTCSenderHandler?> {
            SdkLogger.info("CircuitRTCPeerConnectionHandler", "getSenders")
            val senders = connection?.senders
            return Array(senders!!.size) { index ->
                RtpSenderHandler(senders[index])
            }
        }

        override fun getSignalingState(): String {
            return connection!!.signalingState().name.lowercase(Locale.US)
        }

        /**
         * A null track asks WebRTC for stats on the whole connection; the reports arrive later in
         * statsObserver.onComplete.
         */
        override fun getStats() {
            connection!!.getStats(statsObserver, null)
        }

        override fun getTransceivers(): Array<RTCTransceiverHandler> {
            SdkLogger.info("CircuitRTCPeerConnectionHandler", "getTransceivers")
            val transceivers = connection?.transceivers
            SdkLogger.info("CircuitRTCPeerConnectionHandler", "getTransceivers : count ${transceivers!!.size}")

            return Array(transceivers!!.size) { index ->
                RTCTransceiverWrapper(transceivers[index])
            }
        }

        /**
         * The wrapper is removed from localStreams before connection.removeStream is called, even
         * if it was never in the set.
         */
        override fun removeLocalStream(streamHandler: MediaStreamHandler) {
            val streamWrapper = streamHandler as? MediaStreamWrapper
                ?: throw ClassCastException("Expected value type ${MediaStreamWrapper::class.java.canonicalName}. Actual is ${streamHandler.javaClass.canonicalName}")
            localStreams.remove(streamWrapper)
            connection!!.removeStream(streamWrapper.stream)
        }

        /**
         * The type must be a canonical form such as "offer" or "answer", which fromCanonicalForm
         * turns into the Type enum; completion is reported through sdpObserver's onSetSuccess or
         * onSetFailure, and setRemoteDescription works the same way.
         */
        override fun setLocalDescription(description: String, type: String) {
            val sessionDescription = SessionDescription(SessionDescription.Type.fromCanonicalForm(type), description)
            connection!!.setLocalDescription(sdpObserver, sessionDescription)
        }

        override fun setRemoteDescription(description: String, type: String) {
            val sessionDescription = SessionDescription(SessionDescription.Type.fromCanonicalForm(type), description)
            connection!!.setRemoteDescription(sdpObserver, sessionDescription)
        }

        override fun addTransceiver(
            kind: MediaStreamTrackHandler.MediaType,
            direction: RTCTransceiverHandler.RTCTransceiverDirection,
            streamIds: Array<out String?>?
        ): RTCTransceiverHandler {
            val transceiverInit = RtpTransceiver.RtpTransceiverInit(
                when (direction.ordinal) {
                    0 -> RtpTransceiver.RtpTransceiverDirection.SEND_RECV
                    1 -> RtpTransceiver.RtpTransceiverDirection.SEND_ONLY
                    2 -> RtpTransceiver.RtpTransceiverDirection.RECV_ONLY
                    3 -> RtpTransceiver.RtpTransceiverDirection.INACTIVE
                    else -> throw NoWhenBranchMatchedException()
                }
            )
            // The kind is also mapped by ordinal: 0 gives audio and 1 gives video, and anything
            // else throws; the direction uses the same ordinal table as the track-based
            // addTransceiver.
            val mediaType = when (kind.ordinal) {
                0 -> MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO
                1 -> MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO
                else -> throw NoWhenBranchMatchedException()
            }
            val transceiver = connection!!.addTransceiver(mediaType, transceiverInit)
            return RTCTransceiverWrapper(transceiver)
        }
    }

    /**
     * The order matters: the client and its observer must exist first because
     * PeerConnectionCreator receives circuitClient.observer. The call then blocks on the manager's
     * thread until the PeerConnection is built, and the result fills the client's lateinit
     * connection.
     */
    override fun createClient(
        iceConfig: String,
        pcConstraints: String,
        nativePointer: Long
    ): RTCPeerConnectionHandler.Client {
        // the ICE configuration may carry TURN credentials, so only its size is logged
        SdkLogger.info("CREATECLIENT", "CREATE_CLIENT_ICE_CONFIG (${iceConfig.length} chars)")
        val circuitClient = CircuitClient(peerConnectionManager, nativePointer)
        circuitClient.connection = peerConnectionManager.thread.executeAndWait(
            PeerConnectionCreator(peerConnectionManager, iceConfig, pcConstraints, circuitClient.observer)::create, -1L
        ) as PeerConnection
        return circuitClient
    }

    override fun getSemanticType(): RTCPeerConnectionHandler.SDPSemanticType {
        return RTCPeerConnectionHandler.SDPSemanticType.UNINITIALIZED
    }
}
