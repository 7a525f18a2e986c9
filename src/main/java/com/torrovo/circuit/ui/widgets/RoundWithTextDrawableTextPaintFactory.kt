/*
 * Builds a new centre-aligned sans-serif Paint on each invoke, copying the current text size and
 * colour from the owning RoundWithTextDrawable.
 */
package com.torrovo.circuit.ui.widgets

import android.graphics.Paint
import android.graphics.Typeface
import unnamed.RoundWithTextDrawable

internal class RoundWithTextDrawableTextPaintFactory(private val owner: RoundWithTextDrawable) :
    () -> Paint {

    override fun invoke() : Paint {
        val paint = Paint()
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        paint.textSize = owner.textSize
        paint.color = owner.textColor
        return paint
    }
}
