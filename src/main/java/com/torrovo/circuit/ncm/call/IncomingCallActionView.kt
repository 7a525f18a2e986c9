/*
 * Shows one or two call-action icons above a label and lets the user drag the icon container to
 * trigger the action. The constructor reads styled attributes, inflates a single or double layout,
 * sets up the icons and label, and attaches itself as the container's touch listener. A touch-down
 * records the container's starting y and the finger's offset inside it. Each move shifts the
 * container by the finger's motion. On release, the upward distance is compared with a pixel
 * threshold, and the result is reported to an optional listener as invoked or cancelled.
 */
package com.torrovo.circuit.ncm.call

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torrovo.circuit.R
import com.torrovo.circuit.widgets.AnimatedVectorView
import unnamed.AppLogger
import unnamed.IncomingCallIconPositionListener
import unnamed.IncomingCallViewFader
import unnamed.IncomingCallViewUpdater
import unnamed.StyleableAttrs

/**
 * The view handles its own touches, but the listener is set on the icon container, so only touches
 * on the icons start a drag.
 */
class IncomingCallActionView : LinearLayout, View.OnTouchListener {

    private val actionIcon: ImageView
    /**
     * This is the view that moves while dragging; its y is the value the drag changes and the
     * threshold check reads.
     */
    @JvmField val actionIconsContainer: FrameLayout

    private val actionText: TextView

    @JvmField val arrows: AnimatedVectorView

    /**
     * Minimum upward drag in pixels that counts as invoking the action.
     */
    private val invocationThreshold: Int = resources.getDimensionPixelSize(R.dimen.incoming_call_action_view_invocation_threshold)

    /**
     * Lets setBlurred skip calls that repeat the current state, so running fades are not
     * restarted.
     */
    private var blurred: Boolean = false
    private var callActionTouchEventsListener: CallActionTouchEventsListener? = null

    /**
     * Container y captured at touch-down; it is the baseline for the threshold check and the
     * target of returnToInitialPosition.
     */
    var initialY: Float = 0F

    /**
     * Finger y relative to the container at touch-down, used to keep the same grab point while
     * moving.
     */
    private var grabOffsetY: Float = 0F

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {
        var actionIcon = 0
        var actionIconBackground = 0
        var actionName = 0

        var action2Icon = 0
        var action2IconBackground = 0
        var action2Name = 0

        /**
         * Retrieve attributes
         */
        context.theme.obtainStyledAttributes(attributeSet, StyleableAttrs.IncomingCallActionView, 0, 0).run {
            // Indexes 3 to 5 describe the first action and 0 to 2 the second; a result of 0 means
            // the attribute is absent.
            actionIcon = getResourceId(3, 0)
            actionIconBackground = getResourceId(4, 0)
            actionName = getResourceId(5, 0)

            action2Icon = getResourceId(0, 0)
            action2IconBackground = getResourceId(1, 0)
            action2Name = getResourceId(2, 0)
            recycle()
        }

        /**
         * Inflate layout and retrieve views
         */
        if (action2Icon != 0 && action2IconBackground != 0) {
            LayoutInflater.from(context).inflate(R.layout.incoming_call_double_action_view, this)
            // Action 2 icon
            val action2IconView = findViewById<ImageView>(R.id.action2_icon) ?: throw missingViewException(R.id.action2_icon)

            // Action 1 icon
            this.actionIcon = findViewById(R.id.action_icon) ?: throw missingViewException(R.id.action_icon)

            // Action icons container
            this.actionIconsContainer = findViewById(R.id.action_icons_container) ?: throw missingViewException(R.id.action_icons_container)

            // Action text
            this.actionText = findViewById(R.id.action_text) ?: throw missingViewException(R.id.action_text)

            // Animated arrows
            this.arrows = findViewById(R.id.arrows) ?: throw missingViewException(R.id.arrows)

            // Action 2 icon + background
            action2IconView.setBackgroundResource(action2IconBackground)
            action2IconView.setImageResource(action2Icon)

        } else {
            LayoutInflater.from(context).inflate(R.layout.incoming_call_action_view, this)
            // Action icon
            this.actionIcon = findViewById(R.id.action_icon) ?: throw missingViewException(R.id.action_icon)

            // Action icons container
            this.actionIconsContainer = findViewById(R.id.action_icons_container) ?: throw missingViewException(R.id.action_icons_container)

            // Action text
            this.actionText = findViewById(R.id.action_text) ?: throw missingViewException(R.id.action_text)

            // Animated arrows
            this.arrows = findViewById(R.id.arrows) ?: throw missingViewException(R.id.arrows)
        }

        /**
         * Configure views
         */
        this.actionIcon.setBackgroundResource(actionIconBackground)
        this.actionIcon.setImageResource(actionIcon)

        with(resources) {
            // action text is the text of the action, joined with the text of action2 (if it exists)
            val mainActionText = getText(actionName, "").toString()
            val secondaryActionText = getText(action2Name, "").toString()

            actionText.text = if (secondaryActionText.isNotEmpty()) "$mainActionText & $secondaryActionText" else mainActionText
        }

        orientation = VERTICAL
        // Lets the dragged container be drawn outside this view's bounds instead of being cut off.
        clipChildren = false

        viewTreeObserver.addOnGlobalLayoutListener(IncomingCallIconPositionListener(this))
        setActionOnTouchListener(this)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setActionOnTouchListener(listener: OnTouchListener) {
        actionIconsContainer.setOnTouchListener(listener)
    }

    /**
     * Names the missing resource entry; the constructor throws this when the inflated layout lacks
     * a required view.
     */
    private fun missingViewException(id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    fun returnToInitialPosition() {
        AppLogger.info("IncomingCallActionView", "returnToInitialPosition()")
        // Animates only y, undoing the drag offset applied by the move handling.
        this.actionIconsContainer.animate().y(initialY)
    }

    /**
     * Blurring fades the arrows out and dims the container and label to 0.4; unblurring restores
     * all three to full opacity.
     */
    fun setBlurred(blur: Boolean) {
        if (blur) {
            if (!this.blurred) {
                this.arrows.animate().alpha(0f).withEndAction(IncomingCallViewUpdater(0, this))
                this.actionIconsContainer.animate().alpha(0.4f).withEndAction(IncomingCallViewUpdater(1, this))
                this.actionText.animate().alpha(0.4f)
                this.blurred = true
            }
        } else {
            if (this.blurred) {
                this.arrows.animate().alpha(1f).withEndAction(IncomingCallViewFader(0, this))
                this.actionIconsContainer.animate().alpha(1f).withEndAction(IncomingCallViewFader(1, this))
                this.actionText.animate().alpha(1f)
                this.blurred = false
            }
        }
    }

    fun setCallActionTouchEventsListener(listener: CallActionTouchEventsListener) {
        this.callActionTouchEventsListener = listener
    }

    /**
     * Returns true for every action so the container keeps receiving the rest of the gesture;
     * actions other than down, move and up are consumed without reaching the listener.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                grabOffsetY = event.y
                handleActionDownEvent()
            }
            MotionEvent.ACTION_MOVE -> handleActionMoveEvent(event)
            MotionEvent.ACTION_UP -> handleActionUpEvent()
        }

        return true // consume the event
    }

    private fun handleActionDownEvent() {
        AppLogger.info("IncomingCallActionView", "handleActionDownEvent()")

        // Must run before any move, because moves change the container's y.
        initialY = actionIconsContainer.y

        callActionTouchEventsListener?.onActionStarted(this)
    }

    private fun handleActionMoveEvent(event: MotionEvent) {
        val actionButtonY = actionIconsContainer.y

        // event.y is relative to the container itself, so subtracting the grab offset moves the
        // container by the finger's motion since the last event.
        actionIconsContainer.y = actionButtonY + event.y - grabOffsetY

        // invalidate is IMPORTANT to trigger a redraw of the view.
        invalidate()
    }

    private fun handleActionUpEvent() {
        // Screen y grows downward, so an upward drag makes this difference positive. For example,
        // initialY 500, current y 320 and threshold 150 give 180 ≥ 150, so the action is invoked.
        // Any downward drag gives a negative difference and is cancelled.
        val thresholdExceeded = (initialY - actionIconsContainer.y) >= invocationThreshold

        AppLogger.info("IncomingCallActionView", "handleActionUpEvent(): thresholdExceeded = $thresholdExceeded")

        if (thresholdExceeded) {
            // The user dragged far enough: dispatch the invocation
            callActionTouchEventsListener?.onActionInvoked(this)
        } else {
            // The drag stopped short of the threshold
            callActionTouchEventsListener?.onActionCancelled(this)
        }
    }

    /**
     * Touch-down calls onActionStarted, and each release calls exactly one of onActionInvoked or
     * onActionCancelled; with no listener set, these events are dropped.
     */
    interface CallActionTouchEventsListener {
        fun onActionInvoked(view: IncomingCallActionView)
        fun onActionCancelled(view: IncomingCallActionView)
        fun onActionStarted(view: IncomingCallActionView)
    }

    companion object
}
