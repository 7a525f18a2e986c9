/*
 * Exposes the media track that one receiver of a peer connection delivers.
 */
package com.torrovo.circuit.sdk.core.js.handlers;

import androidx.annotation.Keep;

@Keep
public interface RTCReceiverHandler {
    MediaStreamTrackHandler getTrack();
}
