/*
 * Declares the Java side of a peer-connection bridge: a handler builds a Client from configuration
 * and constraint strings plus a long subsession value, and reports which SDP semantics are in use.
 * Client exposes transceiver, track, stream, ICE and session-description operations, most of them
 * taking or returning strings. createOffer, createAnswer, the description setters and getStats
 * return void. The nested observer classes each hold a native pointer and declare native callbacks
 * that fit those steps: create and set success or failure, stats completion, and stream, track,
 * ICE and signaling changes. Any of these callbacks may throw JSException.
 */
package com.torrovo.circuit.sdk.core.js.handlers;

import androidx.annotation.Keep;

import com.torrovo.circuit.sdk.core.js.JSException;

@Keep
public interface RTCPeerConnectionHandler {
    /**
     * Returns the client for one connection, and jingleSubsession is passed through as a raw long
     * value.
     */
    Client createClient(String configuration, String mandatory, long jingleSubsession);

    SDPSemanticType getSemanticType();

    enum SDPSemanticType {
        UNIFIED_PLAN,
        PLAN_B,
        UNINITIALIZED,
    }

    @Keep
    interface Client {
        /**
         * Two overloads: this one creates a transceiver from a media kind alone, and the next one
         * attaches an existing track.
         */
        RTCTransceiverHandler addTransceiver(MediaStreamTrackHandler.MediaType kind, RTCTransceiverHandler.RTCTransceiverDirection direction, String[] streamIds);

        RTCTransceiverHandler addTransceiver(MediaStreamTrackHandler src, RTCTransceiverHandler.RTCTransceiverDirection direction, String[] streamIds);

        RTCSenderHandler addTrack(MediaStreamTrackHandler src, String[] streamIds);

        /**
         * sdpMid and sdpMLineIndex name the media section that the candidate belongs to, as in
         * WebRTC.
         */
        void addIceCandidate(String sdpMid, int sdpMLineIndex, String iceCandidate);

        void close();

        void createAnswer(String constraints);

        RTCDTMFSenderHandler createDTMFSender(MediaStreamTrackHandler track, long eventQueue);

        MediaStreamHandler createEmptyStream();

        void createOffer(String constraints);

        String getIceConnectionState();

        String getIceGatheringState();

        String getLocalDescription();

        MediaStreamHandler[] getLocalStreams();

        RTCReceiverHandler[] getReceivers();

        String getRemoteDescription();

        RTCSenderHandler[] getSenders();

        String getSignalingState();

        void setLocalDescription(String sdp, String type);

        void setRemoteDescription(String sdp, String type);

        void addLocalStream(MediaStreamHandler stream);

        void removeLocalStream(MediaStreamHandler stream);

        RTCTransceiverHandler[] getTransceivers();

        /**
         * Returns nothing, and the matching callback shape is StatsObserver.nativeOnComplete,
         * which gets the stats as one string.
         */
        void getStats();

        MediaStreamHandler[] getRemoteStreams();

        SDPSemanticType getSemanticType();

        class Observer {
            /**
             * Final pointer fixed at construction. Each native method below takes a pointer as its
             * first argument, and this field is the value the observer has for it.
             */
            public final long nativePointer;

            public Observer(long nativePointer) {
                this.nativePointer = nativePointer;
            }

            public final native void nativeOnAddStream(long nativePointer, MediaStreamHandler stream) throws JSException;

            public final native void nativeOnIceCandidate(long nativePointer, String candidate) throws JSException;

            public final native void nativeOnIceConnectionChange(long nativePointer, String state) throws JSException;

            public final native void nativeOnRemoveStream(long nativePointer, MediaStreamHandler stream) throws JSException;

            public final native void nativeOnRenegotiationNeeded(long nativePointer) throws JSException;

            public final native void nativeOnSignalingChange(long nativePointer, String state) throws JSException;

            public final native void nativeOnTrack(long nativePointer, MediaStreamTrackHandler track) throws JSException;
        }

        class SDPObserver {
            public final long nativePointer;

            public SDPObserver(long nativePointer) {
                this.nativePointer = nativePointer;
            }

            /**
             * Failure callbacks pass a description string. Create success passes the SDP text and
             * its type, and set success passes nothing.
             */
            public final native void nativeOnCreateFailure(long nativePointer, String description) throws JSException;

            public final native void nativeOnCreateSuccess(long nativePointer, String sdp, String type) throws JSException;

            public final native void nativeOnSetFailure(long nativePointer, String description) throws JSException;

            public final native void nativeOnSetSuccess(long nativePointer) throws JSException;
        }

        class StatsObserver {
            public final long nativePointer;

            public StatsObserver(long nativePointer) {
                this.nativePointer = nativePointer;
            }

            public final native void nativeOnComplete(long nativePointer, String stats) throws JSException;
        }
    }

}
