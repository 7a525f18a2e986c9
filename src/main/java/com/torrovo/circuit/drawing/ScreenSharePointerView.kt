/*
 * Shows a press-and-hold pointer over a video view. A long press marks the pointer visible at the
 * touch point and posts a runnable for 500 ms later, and lifting the finger cancels both. While
 * the pointer is visible, dispatchDraw draws a filled disc with an arc around it. It also posts a
 * frame callback every 100 ms that grows the arc by 40 degrees. Once the arc passes 390 degrees,
 * the pointer hides, the device vibrates and the listener receives the point. Touch handling must
 * be switched on through setHandleTouchEvents, and while it is off any draw hides the pointer.
 */
package com.torrovo.circuit.drawing

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.torrovo.circuit.common.data.Point
import com.torrovo.circuit.ui.widgets.RemoteVideoView
import unnamed.PointerInvalidateRunnable
import unnamed.dpToPx
import unnamed.vibrateOneShotCompat

class ScreenSharePointerView(
    context: Context,
    attrs: AttributeSet?) : FrameLayout(context, attrs, 0, 0), RemoteVideoView.LongPressListener {

    interface SharePointListener {
        fun onPointSelected(point: Point)
    }

    /**
     * Drawing geometry and progress for one pointer; arcBounds is a square with sides of 2 ×
     * innerRadius that onLongPress centres on the touch point.
     */
    class PointerDrawState {
        val strokePaint: Paint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = 2.dpToPx()
            isAntiAlias = true
        }
        val fillPaint: Paint = Paint().apply {
            color = Color.BLACK
            isAntiAlias = true
        }
        val innerRadius = 45.dpToPx()
        val outerRadius = 48.dpToPx()
        var pointX = 0f
        var pointY = 0f
        val arcBounds = RectF(0f, 0f, 2f * innerRadius, 2f * innerRadius)
        val roundedBounds = Rect()
        var sweepAngle = 0f
    }

    // Notified with the selected point once the pointer animation completes
    private var pointListener: SharePointListener? = null
    private val pointerState = PointerDrawState()

    /**
     * Volatile so writes made off the UI thread are seen by dispatchDraw and the touch callbacks.
     */
    @Volatile
    var pointerVisible = false

    @Volatile
    private var handleTouchEvents = false

    // True while a ring frame callback is posted and has not yet run
    private var frameTickPending = false

    /**
     * Null when no vibrator service exists; a service of any other type throws during
     * construction.
     */
    private val vibrator: Vibrator? =
        context.getSystemService(Context.VIBRATOR_SERVICE)?.let { service ->
            service as? Vibrator
                ?: throw ClassCastException("Expected value type ${Vibrator::class.java}. Actual is $service")
        }


    init {
        // The parent is read but not used
        parent
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        if(!pointerVisible) return

        // With touch handling off, the else branch hides the pointer instead of drawing it.
        if(handleTouchEvents) {
            val state = pointerState
            canvas.drawCircle(state.pointX, state.pointY, state.outerRadius, pointerState.fillPaint)
            canvas.drawArc(state.arcBounds, 0f, state.sweepAngle, false, state.strokePaint)
            // Only one frame callback is in flight at a time, so extra redraws do not speed up the
            // pace of 40 degrees per 100 ms.
            if(!frameTickPending) {
            state.sweepAngle += 40f
            frameTickPending = true

            handler.postDelayed({
                frameTickPending = false
                // Completes on the tenth tick: ten 40-degree steps bring the sweep to 400, the
                // first value at or above 390, so the last arc drawn spans 360 degrees.
                if(state.sweepAngle >= 380f + 10f) {
                    pointerVisible = false

                    vibrator?.vibrateOneShotCompat(300)
                    pointListener?.onPointSelected(Point(pointerState.pointX, pointerState.pointY))
                }

                // Runs after completion too; the next draw then returns early because the pointer
                // is hidden.
                invalidate()

            }, 100)
            }
        }
        else pointerVisible = false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if(handleTouchEvents && ev.action == MotionEvent.ACTION_UP) {
            handler.removeCallbacks(longPressRunnable)
            pointerVisible = false
            invalidate()
        }
        // Falls through to the default result, so cancelling the pointer does not consume the
        // event.
        return super.onInterceptTouchEvent(ev)
    }

    //region RemoteVideoView.LongPressListener

    private val longPressRunnable = PointerInvalidateRunnable(this)

    override fun onLongPress(e: MotionEvent) {
        if(handleTouchEvents) {
            pointerVisible = true
            pointerState.pointX = e.x
            pointerState.pointY = e.y
            // Resetting the sweep restarts the ring from zero on every long press.
            pointerState.sweepAngle = 0f
            pointerState.arcBounds.offsetTo(
                pointerState.pointX - pointerState.innerRadius,
                pointerState.pointY - pointerState.innerRadius)
            pointerState.arcBounds.round(pointerState.roundedBounds)

            // Lifting the finger before this runs cancels it (see onInterceptTouchEvent)
            handler.postDelayed(longPressRunnable, 500)
        }
    }

    //endregion

    fun setHandleTouchEvents(handleTouchEvents: Boolean) {
        this.handleTouchEvents = handleTouchEvents
    }

    fun setSharePointListener(listener: SharePointListener?) {
        this.pointListener = listener
    }
}
