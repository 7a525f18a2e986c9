package com.torrovo.circuit.sdk.core.js.handlers;

import androidx.annotation.Keep;

/**
 * Interface for converting Java audio handlers to JS
 */
@Keep
@SuppressWarnings("unused")
public interface AudioHandler {
    /**
     * Creates a new audio player object
     *
     * @param url url of the audio source
     * @return audio player
     */
    Player createAudio(String url);

    /**
     * Gets current playback device name
     *
     * @return playback device name
     */
    String getPlaybackDevice();

    /**
     * Gets current recording device name
     *
     * @return recording device name
     */
    String getRecordingDevice();

    /**
     * Gets current video device name
     *
     * @return video device name
     */
    String getVideoDevice();

    /**
     * Interface for Java audio players that will be available from JS
     */
    @Keep
    interface Player {
        /**
         * Plays the audio
         */
        void play();

        /**
         * Pauses the audio
         */
        void pause();

        /**
         * Stops the audio
         */
        void stop();

        /**
         * Gets current looping mode
         *
         * @return true if looping enabled
         */
        boolean isLoop();

        /**
         * Sets looping mode
         *
         * @param isLoop true to enable looping
         */
        void setLoop(boolean isLoop);
    }
}
