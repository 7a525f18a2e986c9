/*
 * Shows or hides its drawable and starts or stops it when it is Animatable, so visibility and
 * animation change together; a drawable that is not Animatable only changes visibility.
 */
package com.torrovo.circuit.widgets

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

class AnimatedVectorView(context: Context, attr: AttributeSet?) : AppCompatImageView(context, attr, 0) {

    fun setAnimating(isAnimating: Boolean) {
        this.visibility = if (isAnimating) View.VISIBLE else View.INVISIBLE
        applyAnimationState(isAnimating)
    }

    fun applyAnimationState(isAnimating: Boolean) {
        (this.drawable as? Animatable)?.let {
            if (isAnimating) it.start() else it.stop()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Brings the animation back in line with the current visibility whenever the view is
        // attached.
        applyAnimationState(this.visibility == View.VISIBLE)
    }
}
