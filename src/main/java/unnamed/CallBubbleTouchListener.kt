/*
 * Places a call bubble in an overlay window and lets the user drag it around the screen. The
 * constructor reads the bubble size and screen size, builds the window layout params, and centres
 * the bubble on a start point given in percent of the screen. onTouch records where a gesture goes
 * down. A release within the touch slop becomes a click, and a larger move drags the window by
 * updating layoutParams through the WindowManager. The drag state lives in the raw, down and
 * offset fields, which each down event resets.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import com.torrovo.circuit.R
import com.torrovo.circuit.ncm.call.ui.callbubble.CallBubbleView
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * TouchListener for the bubble
 *
 * @param bubble the view we are applying the listener to
 * @param startX starting x position of the bubble
 * @param startY starting y position of the bubble
 */
internal class CallBubbleTouchListener(
    private val bubble: CallBubbleView,
    startX: Int,
    startY: Int,
) : View.OnTouchListener {
    private val context = bubble.context
    private val resources = context.resources
    @Suppress("UsePropertyAccessSyntax")
    private val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE).let { service ->
        if (service != null && service !is WindowManager) {
            throw ClassCastException("Expected value type ${WindowManager::class.java}. Actual is $service")
        }
        service
    }!!
    /**
     * Squared scaled touch slop: a move whose squared distance from the down point is at most this
     * still counts as a tap.
     */
    @Suppress("PropertyName")
    private val touchSlop_squared: Float
    private val fullSize: Int
    val halfSize: Int
    val screenWidth: Int
    val screenHeight: Int
    /**
     * Largest x and y for the top-left corner that keep the whole bubble on screen; every
     * placement is clamped to 0 through these limits.
     */
    val maxX: Int
    val maxY: Int
    private var downRawX = 0f
    private var downRawY = 0f
    private var rawX = 0f
    private var rawY = 0f
    /**
     * Distance from the bubble's top-left corner to the finger at the down event, kept through the
     * drag so the bubble does not jump under the finger.
     */
    private var offsetX = 0f
    private var offsetY = 0f
    private var isDragging = false

    val layoutParams: WindowManager.LayoutParams
    var dragListener: CallBubbleView.BubbleDragListener? = null

    init {
        fullSize = resources.getDimensionPixelSize(R.dimen.call_bubble_full_size)
        halfSize = fullSize / 2
        touchSlop_squared = ViewConfiguration.get(context).scaledTouchSlop.toFloat().pow(2)
        val displayMetrics = resources.displayMetrics
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels
        maxX = screenWidth - fullSize
        maxY = screenHeight - fullSize

        layoutParams =
            WindowManager.LayoutParams().apply {
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                type = CallBubbleController.overlayWindowType
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                format = PixelFormat.TRANSLUCENT
                // Top-left gravity makes x and y plain pixel offsets from the screen's top-left
                // corner.
                gravity = Gravity.TOP or Gravity.LEFT
            }

        bubble.layoutParams = layoutParams
        // Center the bubble on the start position, kept within the screen bounds
        layoutParams.x = (startX.toScreenPosition(screenWidth) - halfSize).coerceIn(0, maxX)
        // Example: startY 50 on a 2000 px tall screen with fullSize 120 gives 50*2000/100 = 1000,
        // minus 60 = 940, which is inside 0..1880.
        layoutParams.y = (startY.toScreenPosition(screenHeight) - halfSize).coerceIn(0, maxY)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        rawX = event.rawX
        rawY = event.rawY
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isDragging = false
                downRawX = event.rawX
                downRawY = event.rawY
                // Example: a touch at raw (300, 500) on a bubble at (260, 460) gives offset (40,
                // 40), so a move to (400, 600) places the bubble at (360, 560).
                offsetX = downRawX - layoutParams.x
                offsetY = downRawY - layoutParams.y
            }
            MotionEvent.ACTION_UP -> {
                // A release after a drag only ends the drag; a release that never left the slop is
                // delivered to the bubble as a click.
                if (isDragging) {
                    isDragging = false
                } else {
                    bubble.performClick()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (!isDragging) {
                    // Touch slop is squared to avoid using a square root.
                    val distanceX = event.rawX - downRawX
                    val distanceY = event.rawY - downRawY
                    if (distanceY * distanceY + distanceX * distanceX <= touchSlop_squared) {
                        return true
                    }
                }
                // Runs once per gesture, when movement first exceeds the slop; later moves skip
                // the slop check and go straight to repositioning.
                if (!isDragging) {
                    isDragging = true
                    dragListener?.onDragFinished()
                }
                layoutParams.x = (rawX - offsetX).roundToInt().coerceIn(0, maxX)
                layoutParams.y = (rawY - offsetY).roundToInt().coerceIn(0, maxY)
                @Suppress("UsePropertyAccessSyntax")
                windowManager.updateViewLayout(bubble.rootView, layoutParams)
            }
        }

        // Every event is consumed, including actions not handled above, so the view receives no
        // other touch handling.
        return true
    }
}

/** A position in percent of the screen's size (0 to 100) as pixels on a screen [screenSize] pixels long. */
private fun Int.toScreenPosition(screenSize: Int): Int = this * screenSize / 100
