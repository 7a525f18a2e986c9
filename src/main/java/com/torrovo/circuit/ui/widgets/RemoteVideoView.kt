/*
 * Lets the user zoom and pan a remote video by building a 4x4 draw matrix from the frame size,
 * view size, scale and pan offsets. Frame size arrives through onFrameResolutionChanged, view size
 * through onSizeChanged, and the video type through setVideoSource. Only when all three are known
 * (isReady) do gestures act and the size callbacks rebuild the matrix. Touch events feed a
 * ScaleGestureDetector and a GestureDetector. Their listeners change scale or offsetX/offsetY and
 * then call updateMatrix, which clamps scale, re-clamps the offsets through pan and passes the
 * matrix to setCustomDrawMatrix. Non-desktop sources reset scale and offsets and clear the custom
 * matrix.
 */
package com.torrovo.circuit.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.opengl.Matrix
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.torrovo.circuit.common.VideoType
import org.webrtc.RendererCommon
import org.webrtc.VideoTrack
import unnamed.AppLogger
import unnamed.MediaStreamVideoView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class RemoteVideoView(context: Context, attrs: AttributeSet): MediaStreamVideoView(context, attrs) {
    /**
     * Time in ms of the last matrix rebuild; updateMatrix uses it to drop unforced rebuilds within
     * 30 ms.
     */
    private var lastUpdateTime = 0L
    private var clickListener : OnClickListener? = null
    private var longPressListener : LongPressListener? = null
    /**
     * True only when the last source set was VideoType.DesktopType; with any other type the view
     * never becomes ready.
     */
    private var hasVideoType = false
    private var hasFrameSize = false
    private var hasScreenSize = false

    companion object {
        /**
         * Read once from the system display metrics when the companion object is first used.
         */
        val screenYDpi = Resources.getSystem().displayMetrics.ydpi
    }

    interface LongPressListener {
        fun onLongPress(motionEvent: MotionEvent)
    }

    /**
     * Pan offsets in frame pixels, kept within plus or minus padWidth/padHeight by pan and divided
     * by the frame size when the matrix is built.
     */
    var offsetX = 0f
    var offsetY = 0f
    private val drawMatrix = FloatArray(16)

    // Video resolution
    var frameWidth = -1f
    /**
     * Stays -1 until the first onFrameResolutionChanged call.
     */
    var frameHeight = -1f
    private var frameAspectRatio = -1f

    // Screen resolution
    var screenWidth = -1f
    var screenHeight = -1f
    private var screenAspectRatio = -1f

    // Geometry restrictions
    private var minScale = 0.25f

    /**
     * Clamped into [minScale, 1] by updateMatrix; a pinch divides it by the gesture's scale
     * factor.
     */
    var scale = 1f

    /**
     * Frame aspect over screen aspect, so this and rotatedScreenToFrameRatio are reciprocals: a
     * 1920x1080 frame on a 1080x1920 view gives about 3.16 here and 0.316 for the other.
     */
    private val rotatedFrameToScreenRatio : Float
        get() = frameAspectRatio / screenAspectRatio

    private val rotatedScreenToFrameRatio : Float
        get() = screenAspectRatio / frameAspectRatio

    private val scaleDetector: ScaleGestureDetector
    private val gestureDetector: GestureDetector

    init {
        scaleDetector = ScaleGestureDetector(context, ScaleListener())
        gestureDetector = GestureDetector(context, GestureListener())
    }

    override fun setVideoSource(track: VideoTrack, type: VideoType) {
        AppLogger.info("RemoteVideoView", "setVideoSource: type=${type::class.java}")
        super.setVideoSource(track, type)
        // Only a desktop source keeps aspect-fill scaling and its zoom state; any other type
        // switches to aspect-fit, zeroes the offsets, resets scale to 1 and passes null as the
        // custom matrix.
        hasVideoType = type is VideoType.DesktopType
        var scaling = RendererCommon.ScalingType.SCALE_ASPECT_FILL
        if (!hasVideoType) {
            scaling = RendererCommon.ScalingType.SCALE_ASPECT_FIT
            offsetX = 0f;
            offsetY = 0f;
            scale = 1f;
            setCustomDrawMatrix(null);
        }
        setScalingType(scaling)
    }

    val isReady : Boolean
        get() {
            return hasVideoType && hasFrameSize && hasScreenSize
        }

    /**
     * Adds the delta to the offsets, then clamps each one to plus or minus its pad from the branch
     * below; with em set the delta is first multiplied by scale. Example: b = 0.316, scale 1 and
     * frameWidth 1920 give padWidth = (1 - 0.316) * 1920 / 2 ≈ 657 and padHeight = 0, so only
     * horizontal panning is possible.
     */
    fun pan(x: Float, y: Float, em: Boolean) {
        val expScale = 1f

        var padWidth: Float
        var padHeight: Float
        if (rotatedScreenToFrameRatio < expScale) {
            padWidth = (expScale - rotatedScreenToFrameRatio * scale) * frameWidth / 2
            padHeight = (expScale - scale) * frameHeight / 2
        } else {
            padWidth = (expScale - scale) * frameWidth / 2
            padHeight = (expScale - rotatedFrameToScreenRatio * scale) * frameHeight / 2
        }

        val scaledX = if (em) x * scale else x
        val scaledY = if (em) y * scale else y

        offsetX += scaledX
        offsetY += scaledY

        if (offsetX < -padWidth) {
            offsetX = -padWidth
        } else if (offsetX > padWidth) {
            offsetX = padWidth
        }

        if (offsetY < -padHeight) {
            offsetY = -padHeight
        } else if (offsetY > padHeight) {
            offsetY = padHeight
        }
    }

    fun updateMatrix(force: Boolean) {
        val curTime = System.currentTimeMillis()
        // Unforced calls within 30 ms of the last rebuild are dropped, which throttles gesture
        // updates; the size callbacks pass force = true so they are never skipped.
        if (!force && curTime - lastUpdateTime < 30) {
            return
        }

        lastUpdateTime = curTime;

        val oneScale = 1f
        // The minimum rises when the screen is relatively wider than the frame: a 4:3 frame on a
        // 16:9 view gives b ≈ 1.333 and minScale ≈ 0.333; otherwise it is 0.25.
        minScale = 0.25f * max(oneScale, rotatedScreenToFrameRatio)
        scale = min(oneScale, max(minScale, scale))

        // A zero-delta pan re-clamps the existing offsets against the pads for the newly clamped
        // scale.
        pan(0f, 0f, false);

        // Clear all transformations
        val a = rotatedFrameToScreenRatio
        val b = rotatedScreenToFrameRatio
        // android.opengl.Matrix translateM and scaleM multiply on the right, so the steps below
        // act on coordinates in reverse order, with the final scale by scale applied first.
        Matrix.setIdentityM(drawMatrix, 0);

        // Center video frame (if it fits on screen)
        Matrix.translateM(drawMatrix, 0, max(0f, (oneScale - b) * 0.5f), min(oneScale, (a + oneScale) * 0.5f), 0f);

        // Apply scaling
        if (b < oneScale) {
            Matrix.translateM(drawMatrix, 0, 0.5f * b * (oneScale - scale), -0.5f * (oneScale - scale), 0f);
        } else {
            Matrix.translateM(drawMatrix, 0, 0.5f * (oneScale - scale), -0.5f * a * (oneScale - scale), 0f);
        }

        // Apply panning offsets
        Matrix.translateM(drawMatrix, 0, offsetX / frameWidth, offsetY / frameHeight, 0f);

        // Drawing is flipped upside down
        Matrix.scaleM(drawMatrix, 0, oneScale, -oneScale, oneScale);

        // Apply proportions
        if (a < oneScale) {
            Matrix.scaleM(drawMatrix, 0, oneScale, a, oneScale);
        } else {
            Matrix.scaleM(drawMatrix, 0, b, oneScale, 1f);
        }

        Matrix.scaleM(drawMatrix, 0, scale, scale, 1f);
        setCustomDrawMatrix(drawMatrix);
    }

    override fun onFrameResolutionChanged(width: Int, height: Int, rotation: Int) {
        AppLogger.info("RemoteVideoView", "onFrameResolutionChanged: $width x $height")
        frameWidth = width.toFloat()
        frameHeight = height.toFloat()
        // Width over height; for example, 1920x1080 gives about 1.778.
        frameAspectRatio = frameWidth / frameHeight
        hasFrameSize = true
        if (isReady) {
            // Forced so that a size change is never lost to the 30 ms throttle; this runs before
            // the superclass handles the change.
            updateMatrix(true)
        }
        super.onFrameResolutionChanged(width, height, rotation)
    }

    override fun onSizeChanged(w: Int, h: Int, _oldw: Int, _oldh: Int) {
        AppLogger.info("RemoteVideoView", "onSizeChanged: $w x $h")
        super.onSizeChanged(w, h, _oldw, _oldh)
        val beforeW = w.toFloat()
        val beforeH = h.toFloat()
        // The screen fields are written only when neither size equals the -1 unset marker.
        if (beforeW != -1f && beforeH != -1f) {
            AppLogger.info("RemoteVideoView", "updateScreenSize: $beforeW x $beforeH")
            screenWidth = beforeW
            screenHeight = beforeH
            screenAspectRatio = screenWidth / screenHeight
            hasScreenSize = true
        }
        if (isReady) {
            updateMatrix(true)
        }
    }
    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            if (!isReady) {
                return false
            }
            // A spreading pinch (factor above 1) lowers scale: scale 1 with factor 1.25 becomes
            // 0.8, which updateMatrix later clamps to at least minScale.
            scale /= detector.scaleFactor
            updateMatrix(false)
            return true
        }
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (!isReady) {
                return false
            }
            // Scroll distances are multiplied by the current scale (em = true) before they are
            // added to the offsets.
            pan(distanceX, distanceY, true)
            updateMatrix(false)
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val listener = clickListener
            // Single taps are reported even before the view is ready.
            if (listener == null) return false
            listener.onClick(this@RemoteVideoView)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (!isReady) {
                return false
            }

            // Toggles between minScale and 1 and pans toward the tap. At minScale (within 0.0001)
            // it returns to 1 and shrinks the tap offset by minScale, so a tap 100 px right of
            // centre with minScale 0.25 pans by 25. Otherwise it jumps to minScale and pans by the
            // raw offset.
            var offX = e.x - screenWidth / 2
            var offY = e.y - screenHeight / 2
            if (abs(scale - minScale)  < 0.0001f) {
                scale = 1f
                offX *= minScale
                offY *= minScale
            } else {
                scale = minScale
            }
            pan(offX, offY, false)
            updateMatrix(false)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            longPressListener?.onLongPress(e)
        }
    }

    override fun onFirstFrameRendered() {
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Both detectors run into locals before the results are combined, so short-circuit
        // evaluation of || never skips either one.
        val scaleResult = scaleDetector.onTouchEvent(event)
        val gestureResult = gestureDetector.onTouchEvent(event)
        return gestureResult || scaleResult
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // Stored instead of passed to super, so clicks are delivered only through
        // onSingleTapConfirmed.
        clickListener = l
    }

    fun setOnLongPressListener(listener: LongPressListener) {
        longPressListener = listener
    }
}
