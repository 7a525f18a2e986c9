/*
 * Text view for one added participant chip that can carry an extra error drawable state and shows
 * a close icon only while selected. setErrorState stores the flag and refreshes the drawable
 * state, which makes Android call onCreateDrawableState again so the error attribute is merged in.
 */
package com.torrovo.circuit.addparticipants.searchview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.torrovo.circuit.R

/**
 * Custom view that's used to show added participant's name in edit view.
 */
class AddedParticipantTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {
    private var errorState = false

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        if (!errorState) return super.onCreateDrawableState(extraSpace)
        // One extra slot is requested so mergeDrawableStates has room to copy state_error after
        // the existing states.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        View.mergeDrawableStates(drawableState, errorStateSet)
        return drawableState
    }

    fun setErrorState(errorState: Boolean) {
        if (this.errorState != errorState) {
            this.errorState = errorState
            refreshDrawableState()
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        setCompoundDrawablesWithIntrinsicBounds(0, 0, if (selected) R.drawable.icon_close_white else 0, 0)
    }

    companion object {
        private val errorStateSet = intArrayOf(R.attr.state_error)
    }
}
