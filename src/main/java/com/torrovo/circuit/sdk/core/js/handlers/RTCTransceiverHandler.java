/*
 * Exposes a transceiver's direction as a long, its mid, and its paired receiver and sender.
 */
package com.torrovo.circuit.sdk.core.js.handlers;

import androidx.annotation.Keep;

@Keep
public interface RTCTransceiverHandler {
    long getDirection();
    String getMid();
    RTCReceiverHandler getReceiver();
    RTCSenderHandler getSender();

    enum RTCTransceiverDirection {
        SEND_RECV,
        SEND_ONLY,
        RECV_ONLY,
        INACTIVE,
    }
}
