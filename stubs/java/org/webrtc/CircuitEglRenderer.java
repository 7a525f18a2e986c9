/*
 * Stand-in for the app's own org.webrtc.CircuitEglRenderer, a WebRTC EGL renderer that no artifact
 * serves (see README): only the frame listener interface that the app implements.
 */
package org.webrtc;

import android.graphics.Bitmap;

public class CircuitEglRenderer {

    /** Receives a rendered frame as a bitmap. */
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }
}
