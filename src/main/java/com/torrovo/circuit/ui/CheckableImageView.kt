/*
 * An image view that keeps a checked flag and adds the platform checked state to its drawable
 * state, so state-list drawables can change with it. Both setChecked and toggle store the flag and
 * then call refreshDrawableState, which rebuilds the state through onCreateDrawableState.
 */
package com.torrovo.circuit.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatImageView

/** [AppCompatImageView] that implements [Checkable]. */
class CheckableImageView(
        context: Context,
        attrs: AttributeSet?
) : AppCompatImageView(context, attrs, 0), Checkable {
    val checkedState = intArrayOf(android.R.attr.state_checked)
    private var checked = false

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so there is room to merge the single checked state.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)

        if (checked)
            mergeDrawableStates(drawableState, checkedState)

        return drawableState
    }

    override fun setChecked(checked: Boolean) {
        // Setting the same value again returns early and skips the drawable refresh.
        if (this.checked == checked)
            return

        this.checked = checked
        refreshDrawableState()
    }

    override fun toggle() {
        setChecked(!checked)
    }
}
