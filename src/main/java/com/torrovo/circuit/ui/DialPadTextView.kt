/*
 * A text view that is sized and drawn to the tight pixel bounds of its glyphs instead of the usual
 * padding and line metrics. onMeasure caches the text and its bounds, and draw reads both, so
 * drawing relies on an earlier measure pass.
 */
package com.torrovo.circuit.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

class DialPadTextView(
        context: Context,
        attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0) {
    val textBounds = Rect()
    private var text = ""

    @SuppressLint("MissingSuperCall")
    override fun draw(canvas: Canvas) {
        paint.apply {
            color = currentTextColor
            // Shifting by the negated bounds origin moves the glyph box to 0,0. For example, a
            // bounds top of -30 puts the baseline at y 30.
            canvas.drawText(text, -1 * textBounds.left.toFloat(), -1 * textBounds.top.toFloat(), this)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        text = getText().toString()
        paint.getTextBounds(text, 0, text.length, textBounds)
        // resolveSize keeps the glyph size unless the parent's measure spec limits or fixes it.
        setMeasuredDimension(
                View.resolveSize(textBounds.width(), widthMeasureSpec),
                View.resolveSize(textBounds.height(), heightMeasureSpec))
    }
}
