/*
 * Stand-in for the app's own org.webrtc.CircuitSurfaceViewRenderer, a WebRTC video view that no
 * artifact serves (see README): the served SurfaceViewRenderer with the members the app adds, frame
 * listeners that take a bitmap and a custom draw matrix, which the renderer keeps.
 */
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class CircuitSurfaceViewRenderer extends SurfaceViewRenderer {

    private final List<CircuitEglRenderer.FrameListener> frameListeners = new ArrayList<>();
    private float[] customDrawMatrix;

    public CircuitSurfaceViewRenderer(Context context) {
        super(context);
    }

    public CircuitSurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFrameListener(CircuitEglRenderer.FrameListener listener, float scale) {
        frameListeners.add(listener);
    }

    public void removeFrameListener(CircuitEglRenderer.FrameListener listener) {
        frameListeners.remove(listener);
    }

    /** The matrix applied to each frame in place of the scaling type's; null goes back to it. */
    public void setCustomDrawMatrix(float[] matrix) {
        customDrawMatrix = matrix == null ? null : matrix.clone();
    }
}
