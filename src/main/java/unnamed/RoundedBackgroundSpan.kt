package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import com.torrovo.circuit.R

/**
 * A mention chip in a message text: "@label" (and a typed [suffix]) on a rounded background.
 * [tag] is the mentioned user's id; a [selected] chip (the cursor at its end) is drawn darker.
 */
class RoundedBackgroundSpan(
    private val appResources: AppResources,
    @JvmField val tag: String,
    @JvmField val label: String,
    @JvmField var suffix: String,
    @JvmField var selected: Boolean
) : ReplacementSpan() {

    private fun text(): String = if (suffix.isEmpty()) "@$label" else "@$label $suffix"

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(text()) + 2 * PADDING).toInt()

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val width = paint.measureText(text()) + 2 * PADDING
        val textColor = paint.color
        paint.color = appResources.getColor(if (selected) R.color.primary else R.color.highLight)
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), RADIUS, RADIUS, paint)
        paint.color = textColor
        canvas.drawText(text(), x + PADDING, y.toFloat(), paint)
    }

    /** The resources a chip takes its colours from. */
    class AppResourcesHolder(@JvmField val appResources: AppResources)

    private companion object {
        const val PADDING = 8f
        const val RADIUS = 12f
    }
}
