package com.torrovo.circuit.sdk.core.js.handlers;

import androidx.annotation.Keep;

import com.torrovo.circuit.sdk.core.js.JSException;

/**
 * Interface for converting Java DTMFSender logic to JS
 */
@Keep
public interface RTCDTMFSenderHandler {

    /**
     * @return Returns true if this RTCDTMFSender object can send DTMF,
     * otherwise returns false.
     */
    boolean canInsertDTMF();

    /**
     * Sends DTMF tones
     *
     * @param tones    DTMF tones should be represented by the charcters 0 through 9,
     *                 A through D, as well as the # (pound) and * (star) symbols.
     *                 Lower case letters A through D will be be converted to upper case
     *                 (and thus their meaning will remain unchanged).
     * @param duration the duration in milliseconds of the tones; all tones in the buffer
     *                 are played at the same duration.
     * @param gap      a gap between tones to insert, in milliseconds. Note that the time
     *                 required to change tones is included in this value, so making the gap
     *                 equal exactly to the tones duration will result in double the time
     *                 between individual tones. If the gap length is zero, only the time normally
     *                 taken to change the tone elapses between tones.
     * @return true if we are able to accept the string as valid DTMF tones,
     * otherwise false.
     */
    boolean insertDTMF(String tones, int duration, int gap);

    /**
     * Tones currently waiting to be sent to the call peer
     * and provides empty string if no tones are buffered or if the call
     * has ended.
     *
     * @return tone buffer string
     */
    String getToneBuffer();

    /**
     * duration in milliseconds used to establish the duration the
     * tone may be played.
     *
     * @return duration in milliseconds
     */
    long getDuration();

    /**
     * Returns the time between playout of two successive tones in
     * milliseconds.
     *
     * @return inter tone gap ms
     */
    long getInterToneGap();

    /**
     * Gets the media track
     *
     * @return media track handler
     */
    MediaStreamTrackHandler getTrack();

    /**
     * Close the RTCDTMFSender object.
     */
    void dispose();

    /**
     * Holds the native observer handle for tone-change events. nativeOnToneChange takes the handle
     * as an argument and does not read the field.
     */
    class Observer {

        /**
         * Set once at construction and passed on unchanged to any native call that uses it.
         */
        public final long nativeObserverPointer;

        /**
         * Default constructor
         *
         * @param nativeObserverHandle observer pointer
         */
        public Observer(long nativeObserverHandle) {
            // Stores the handle as given; zero or any other value is passed along without checks.
            nativeObserverPointer = nativeObserverHandle;
        }

        /**
         * Ontonechange event handler; always throws
         *
         * @param tone current tone
         */
        public void onToneChange(String tone) {
            throw new NullPointerException();
        }

        /**
         * Invokes the callback
         *
         * @param nativeObserver callback pointer
         * @throws JSException on evaluation error
         */
        public final native void nativeOnToneChange(long nativeObserver, String tone) throws JSException;
    }
}
