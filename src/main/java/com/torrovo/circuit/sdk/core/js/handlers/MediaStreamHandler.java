package com.torrovo.circuit.sdk.core.js.handlers;

import androidx.annotation.Keep;

/**
 * Interface for converting Java media stream handlers to JS
 */
@Keep
public interface MediaStreamHandler {
    /**
     * Gets id of the stream
     *
     * @return stream id
     */
    String getId();

    /**
     * Adds given track to the stream
     *
     * @param mediaStreamTrack track to add
     */
    void addTrack(MediaStreamTrackHandler mediaStreamTrack);

    /**
     * Adds given tracks to the stream
     *
     * @param mediaStreamTracks tracks to add
     */
    void addTracks(MediaStreamTrackHandler[] mediaStreamTracks);

    /**
     * Gets all tracks currently part of the stream
     *
     * @return array of media tracks
     */
    MediaStreamTrackHandler[] getTracks();

    /**
     * Gets audio tracks current part of the stream
     *
     * @return array of audio tracks
     */
    MediaStreamTrackHandler[] getAudioTracks();

    /**
     * Gets video tracks currently part of the stream
     *
     * @return array of video tracks
     */
    MediaStreamTrackHandler[] getVideoTracks();
}
