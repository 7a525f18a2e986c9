/*
 * Turns horizontal drags into swipe-to-dismiss for one view. onTouch keeps raw x positions in
 * shared fields across DOWN, MOVE and UP. During the drag it moves and fades the view with
 * zero-duration animations. On UP it picks a dismiss or snap-back animation and resets the fields.
 * The dismiss animation's end listener notifies OnDismissListener, then restores alpha and
 * translation.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Consumes every touch. Dragging moves and fades the view, and on release it either slides off to
 * the right and reports dismissal or snaps back to its resting place.
 */
class SwipeDismissTouchListener(
    private val view: View,
    private val dismissListener: OnDismissListener
) : View.OnTouchListener {

    private val context: Context = view.context
    private val viewConfiguration = ViewConfiguration.get(context)
    private val touchSlop = viewConfiguration.scaledTouchSlop
    private val maxFlingVelocity = viewConfiguration.scaledMaximumFlingVelocity
    /**
     * Twelve times the platform's minimum fling speed; isInRange treats speeds below it as in
     * range.
     */
    private val flingThreshold = viewConfiguration.scaledMinimumFlingVelocity * 12
    private val animationDuration = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    private val originalX = view.x
    private var currentAlpha = 1f

    fun interface OnDismissListener {
        fun onDismiss(view: View)
    }

    private var velocityTracker: VelocityTracker? = null
    private var downX = 0f
    private var lastRawX = 0f
    /**
     * Finger distance from the view's x at DOWN, so lastRawX minus touchOffset is where the view
     * would sit if it followed the finger.
     */
    private var touchOffset = 0f

    private val animatorListener: AnimatorListenerAdapter = object : AnimatorListenerAdapter() {
        // Runs only after the dismiss animation, because the other animations pass a null
        // listener.
        override fun onAnimationEnd(animation: Animator) {
            dismissListener.onDismiss(view)
            view.alpha = 1f
            view.translationX = 0f
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Because the view moves with the finger, its local x barely changes. Shifting by the drag
        // so far (the previous lastRawX minus downX) keeps the tracked positions moving. On DOWN
        // both are 0.
        event.offsetLocation(lastRawX - downX, 0f)
        lastRawX = event.rawX
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                velocityTracker?.clear()
                // The also binds to obtain(), so only a newly obtained tracker records the DOWN
                // event.
                velocityTracker = velocityTracker ?: VelocityTracker.obtain()
                        .also { it.addMovement(event) }
                downX = event.rawX
                touchOffset = downX - this.view.x
            }
            MotionEvent.ACTION_UP -> {
                this.view.parent.requestDisallowInterceptTouchEvent(false)

                velocityTracker?.apply {
                    addMovement(event)
                    computeCurrentVelocity(1000)
                }
                // Example: downX 100 and view x 20 give an offset of 80, so a release at raw 300
                // gives 220.
                val touchX = (lastRawX - touchOffset).roundToInt()
                // Dismiss on a rightward swipe, unless the view stayed in its left half with a fling velocity out of range
                val shouldGoBack = !(downX >= lastRawX) && !  (
                        (touchX >= this.originalX && touchX <= (this.view.width / 2)) &&
                                velocityTracker?.let { isInRange(it.xVelocity.roundToInt()) } == true
                        )

                // true slides the view one full width right while fading it, then calls the
                // dismiss listener. Otherwise the view returns to its resting place at full opacity.
                when(shouldGoBack) {
                    // Example: width 600, originalX 0, rightward release at touchX 220: a speed
                    // below flingThreshold snaps back, and one between flingThreshold and
                    // maxFlingVelocity dismisses. At 400 any speed dismisses. A leftward or zero
                    // drag snaps back. A null tracker fails the velocity check.
                    true -> {
                        this.view.animate()
                            .translationX(this.view.width.toFloat())
                            .alpha(0f)
                            .setDuration(animationDuration)
                            .setInterpolator(AccelerateInterpolator())
                            .setListener(animatorListener)
                            .start()
                    }
                    else -> {
                        // Returns to translation 0, not originalX. The null listener clears a
                        // dismiss listener that the reused animator may still hold.
                        this.view.animate()
                            .translationX(0f)
                            .alpha(1f)
                            .setDuration(animationDuration)
                            .setInterpolator(AccelerateInterpolator())
                            .setListener(null)
                            .start()
                    }
                }

                // Zeroing lastRawX and downX makes the next DOWN's offsetLocation shift nothing.
                velocityTracker?.recycle()
                velocityTracker = null
                downX = 0f
                lastRawX = 0f
                touchOffset = 0f
                currentAlpha = 1f
            }
            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(event)

                val deltaX = lastRawX - downX
                if (abs(deltaX) > touchSlop) {
                    this.view.parent.requestDisallowInterceptTouchEvent(true)

                    // Subtracting the slop stops the view from jumping: slop 16 and a drag of +40
                    // from x 0 give translation 24.
                    val cancelEventDx = if (deltaX > 0) touchSlop else -touchSlop
                    // The slop check already passed, so only rightward drags move the view.
                    if (lastRawX >= (downX - touchSlop)) {
                        val translationX = lastRawX - touchOffset
                        val translationXDx = translationX - cancelEventDx
                        val maxDistance = if (this.view.width > 0) this.view.width else 1
                        // Alpha reaches 0 at half the width: width 600 and translation 150 give
                        // 0.5.
                        currentAlpha = max(0f, min(1f, 1f - 2f * abs(translationX) / maxDistance))

                        this.view.animate()
                            .translationX(translationXDx)
                            .alpha(currentAlpha)
                            .setDuration(0L)
                            .setInterpolator(LinearInterpolator())
                            .setListener(null)
                            .start()
                    }
                }
            }
        }
        // Returning true means the view's own onTouchEvent never sees these touches.
        return true
    }

    /**
     * Leftward (negative) velocities are always below flingThreshold, so they count as in range.
     */
    private fun isInRange(velocity: Int): Boolean {
        return flingThreshold > velocity || maxFlingVelocity < velocity
    }

    companion object
}
