/*
 * Draws a filled, anti-aliased circle centred in its bounds, with optional centred text on top.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * A round drawable that can have text displayed on it.
 */
class RoundWithTextDrawable(val color: Int, val text: String = "", val textSize: Float = 0f, val textColor: Int = Color.WHITE) : Drawable() {
	val paint: Paint = Paint().apply {
		style = Paint.Style.FILL
		color = this@RoundWithTextDrawable.color
		isAntiAlias = true
	}
	/**
	 * Created lazily, so a drawable with empty text never allocates this paint.
	 */
	val textPaint: Paint by lazy {
		Paint().apply {
			color = textColor
			textSize = this@RoundWithTextDrawable.textSize
			textAlign = Paint.Align.CENTER
			isAntiAlias = true
		}
	}

	override fun draw(canvas: Canvas) {
		val rect = bounds
		// The radius is half the shorter side, so bounds of 100x60 give radius 30 and the circle
		// fits the height.
		val cornerRadius = (Math.min(rect.width(), rect.height()) / 2).toFloat()
		val cx = rect.centerX().toFloat()
		val cy = rect.centerY().toFloat()
		canvas.drawCircle(cx, cy, cornerRadius, paint)
		if(text.isNotEmpty()) {
			// ascent is negative, so with height 100, ascent -30 and descent 8 the baseline is top
			// + (100 - (-22)) / 2 = top + 61, which centres the glyphs vertically.
			val textOffset = rect.top + (rect.height() - (textPaint.ascent() + textPaint.descent())) / 2
			canvas.drawText(text, cx, textOffset, textPaint)
		}
	}

	/**
	 * Alpha and the color filter act only on the circle paint, not on the text.
	 */
	override fun setAlpha(alpha: Int) {
		paint.alpha = alpha
	}

	override fun setColorFilter(colorFilter: ColorFilter?) {
		paint.colorFilter = colorFilter
	}

	override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

	companion object
}
