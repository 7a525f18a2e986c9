/*
 * A round button built from an inflated layout. Clicks land on an inner clickable view, whose
 * listener is given this button, and the icon follows the checked flag only while the button is
 * checkable. setChecked updates three things together: the private flag, the icon's checked state
 * and this view's selected flag, and then it rebuilds the drawable state. XML attributes read in
 * init set the icon, background, foreground, size and the checkable, checked and enabled flags.
 */
package com.torrovo.circuit.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.torrovo.circuit.R

import unnamed.CircleCheckableButtonClickListener
import unnamed.StyleableAttrs

class CircleCheckableButton(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    val checkedState = intArrayOf(android.R.attr.state_checked)
    var eventListener: EventListener? = null

    val root: View
    val clickableView: View
    val icon: CheckableImageView

    private var checked = false
    private var checkable = true
    val isChecked get() = checked
    val isCheckable get() = checkable
    private var enabled = true

    init {
        root = inflate(context, R.layout.call_bar_button, this)
        icon = root.findViewById(R.id.icon)
        clickableView = root.findViewById<View>(R.id.clickable_view).apply {
            setOnClickListener(CircleCheckableButtonClickListener(this@CircleCheckableButton))
        }

        attrs?.let {
            context.obtainStyledAttributes(it, StyleableAttrs.CircleCheckableButton).apply {
                val defaultButtonIcon = getResourceId(
                        6,
                        R.drawable.ic_vector_bar_menu)
                val defaultButtonBgSrc = getResourceId(
                        0,
                        R.drawable.shape_circle_gray_opacity)
                val defaultButtonFgSrc = getResourceId(
                        4,
                        R.drawable.ripple_bg_light)
                val defaultButtonSize = getDimension(
                        5,
                        this@CircleCheckableButton.resources.getDimension(R.dimen.default_call_bar_button_size))

                // Checkable must be read before setChecked runs, because setIconChecked changes
                // the icon only when checkable is true.
                checkable = getBoolean(1, true)
                setChecked(getBoolean(2, false))
                enabled = getBoolean(3, true)

                setForeground(defaultButtonFgSrc)
                setBackground(defaultButtonBgSrc)
                setSize(defaultButtonSize.toInt())
                setIconDrawable(defaultButtonIcon)
                setIconChecked(checked)
                setSelected(checked)
                // A disabled button is drawn at a quarter of full opacity.
                root.alpha = if (enabled) 1.0F else 0.25F

                eventListener?.onCheckedChanged(this@CircleCheckableButton, checked)
                recycle()
            }
        }
    }

    private fun setBackground(resId: Int) {
        clickableView.setBackgroundResource(resId)
    }

    private fun setForeground(resId: Int) {
        clickableView.foreground = context.getDrawable(resId)
    }

    private fun setSize(size: Int) {
        // This view wraps its content, so its size comes from the inner view plus its margins. For
        // example, size 48 px with an 8 px call_bar_margin gives a 64 px square.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val lp = LayoutParams(size, size)
        resources.getDimensionPixelOffset(R.dimen.call_bar_margin).also {
            lp.setMargins(it, it, it, it)
        }

        clickableView.layoutParams = lp
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for the checked state merged below.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)

        if (checked)
            View.mergeDrawableStates(drawableState, checkedState)

        return drawableState
    }

    /**
     * Only later icon updates are affected; the icon keeps whatever checked state it already has.
     */
    fun setCheckable(checkable: Boolean) {
        this.checkable = checkable
    }

    /**
     * The flag and the selected state change even when the button is not checkable, and only the
     * icon ignores the change then. No listener is told about the change here.
     */
    fun setChecked(checked: Boolean) {
        this.checked = checked
        setIconChecked(checked)
        isSelected = checked
        refreshDrawableState()
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        super.setEnabled(enabled)
        clickableView.isEnabled = enabled
        // Opacity follows the enabled state, as in init.
        root.alpha = if (enabled) 1.0F else 0.25F
    }

    fun setIconChecked(checked: Boolean) {
        if (checkable)
            icon.isChecked = checked
    }

    fun setIconDrawable(resId: Int) {
        icon.setImageResource(resId)
    }

    fun setOnEventListener(eventListener: EventListener) {
        this.eventListener = eventListener
    }

    /**
     * The label goes on the clickable view, not on this container.
     */
    fun setWearMLDescription(wearMLLabel: String) {
        clickableView.contentDescription = wearMLLabel
    }

    /**
     * Each callback receives the button itself, so one listener can serve several buttons.
     */
    interface EventListener {
        fun onCheckedChanged(button: CircleCheckableButton, checked: Boolean)
        fun onClick(button: CircleCheckableButton)
    }
}
