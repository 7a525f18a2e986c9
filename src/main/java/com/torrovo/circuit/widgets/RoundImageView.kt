/*
 * Clips the image to a circle centered on the view. The circle's diameter is the shorter side of
 * the drawable as displayed, after imageMatrix scaling; with no drawable, the image is drawn
 * unclipped.
 */
package com.torrovo.circuit.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class RoundImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0) {
    private val bounds = RectF()
    private val clipPath = Path()

    override fun onDraw(canvas: Canvas) {
        drawable?.let {
            bounds.set(it.bounds)
            imageMatrix.mapRect(bounds)
            // r is a diameter: a drawable displayed at 200 × 150 gives r = 150 and a radius of 75.
            val r = bounds.width().coerceAtMost(bounds.height())
            val centerX = width / 2.0f
            val centerY = height / 2.0f

            clipPath.reset()
            clipPath.addCircle(centerX, centerY, r / 2.0f, Path.Direction.CCW)
            canvas.clipPath(clipPath)
        }

        super.onDraw(canvas)
    }
}
