/*
 * Draws its image clipped to a rounded rectangle inside the padding, then may stroke the same
 * outline as a border. Radius, border width and color come from XML attributes and can be set
 * later, and each change redraws the view. They are saved in a Bundle that wraps the superclass
 * state and are read back on restore.
 */
package com.torrovo.circuit.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet

import unnamed.WidgetStyleables
import androidx.appcompat.widget.AppCompatImageView

open class RoundCornersImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * The stroke style is set once in init, and color and width are applied on each draw.
     */
    private val paint by lazy { Paint() }

    private val clipPath = Path()
    private val contentBounds = RectF()

    /**
     * Radius in pixels for both axes of every corner; 0 gives square corners.
     */
    var cornersRadius: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var borderWidth: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    var borderColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    init {
        paint.setStyle(Paint.Style.STROKE)

        // getDimension returns pixels, and a missing attribute leaves its value at 0, which means
        // square corners or no border.
        val array = context.obtainStyledAttributes(attrs, WidgetStyleables.RoundCornersImageView)
        cornersRadius = array.getDimension(WidgetStyleables.RoundCornersImageView_rcivCornersRadius, 0f)
        borderWidth = array.getDimension(WidgetStyleables.RoundCornersImageView_rcivBorderWidth, 0f)
        borderColor = array.getColor(WidgetStyleables.RoundCornersImageView_rcivBorderColor, 0)
        array.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val drawable: Drawable? = drawable
        if (drawable != null) {
            val paddingLeft = paddingLeft
            val paddingTop = paddingTop
            val paddingRight = paddingRight
            val paddingBottom = paddingBottom
            val width = width
            val height = height

            contentBounds.set(paddingLeft.toFloat(), paddingTop.toFloat(),
                    (width - paddingRight).toFloat(), (height - paddingBottom).toFloat())
            clipPath.reset()
            clipPath.addRoundRect(contentBounds, cornersRadius, cornersRadius, Path.Direction.CCW)
            // The clip is still in force when the border is drawn below, so only the inner half of
            // the stroke shows: a borderWidth of 4 shows about 2 px.
            canvas.clipPath(clipPath)
            super.onDraw(canvas)
            if (borderWidth > 0f) {
                paint.color = borderColor
                paint.strokeWidth = borderWidth
                canvas.drawPath(clipPath, paint)
            }
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            // The values are assigned through the setters, so they also invalidate, and the
            // superclass gets the nested state stored under view state.
            cornersRadius = state.getFloat("corners radius")
            borderWidth = state.getFloat("border width")
            borderColor = state.getInt("border color")
            super.onRestoreInstanceState(state.getParcelable("view state"))
            return
        }
        super.onRestoreInstanceState(state)
    }

    override fun onSaveInstanceState(): Parcelable? {
        return Bundle().apply {
            putFloat("corners radius", cornersRadius)
            putFloat("border width", borderWidth)
            putInt("border color", borderColor)
            putParcelable("view state", super.onSaveInstanceState())
        }
    }

    /**
     * This overload takes a dimension resource id and converts it to pixels with getDimension.
     */
    fun setBorderWidth(resId: Int) {
        borderWidth = resources.getDimension(resId)
    }

    fun setCornersRadius(resId: Int) {
        cornersRadius = resources.getDimension(resId)
    }
}
