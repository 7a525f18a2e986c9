package com.torrovo.circuit.sdk.core.js.handlers;

import androidx.annotation.Keep;

/**
 * Interface for converting Java media stream track handlers to JS
 */
@Keep
public interface MediaStreamTrackHandler {

    /**
     * State of media stream which indicates that source input is no longer available
     */
    String STATE_ENDED = "ended";

    /**
     * State of media stream which indicates that source input is available
     */
    String STATE_LIVE = "live";

    /**
     * Gets id of the track
     *
     * @return track id
     */
    String getId();

    /**
     * Media type
     */
    enum MediaType {
        /**
         * Audio media track
         */
        MEDIA_TYPE_AUDIO,
        /**
         * Video media track
         */
        MEDIA_TYPE_VIDEO
    }

    /**
     * Gets current track kind
     *
     * @return media track kind
     */
    String getKind();

    /**
     * Gets state of the media track
     *
     * @return one of the following values: 'ended' or 'live'
     */
    String getState();

    /**
     * Turns the media track on or off
     *
     * @param enabled <code>true</code> to turn the track on, <code>false</code> to turn the track off
     */
    void setEnabled(boolean enabled);

    /**
     * Gets whether the media track is enabled
     *
     * @return <code>true</code> if the media track is enabled
     */
    boolean isEnabled();

    /**
     * Notifies that an application is done with the media track
     */
    void stop();
}
