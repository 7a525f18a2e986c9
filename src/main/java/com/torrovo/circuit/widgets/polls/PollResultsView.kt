/*
 * Draws one row per poll option: when bars are on, a faint fill sized to the option's share of the
 * highest vote count, a solid strip under it and the vote count at the row's end. Dividers and the
 * outer border are drawn either way. setItems stores the options and their top count, which
 * onMeasure turns into a height and onDraw into bar widths. Callers that write showBars directly
 * must invalidate themselves, as showVoteBars does.
 */
package com.torrovo.circuit.widgets.polls

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes

import unnamed.ColorResources
import unnamed.DimenResources
import unnamed.PluralsResources
import unnamed.PollOption

/**
 * Shows the vote result bars behind the poll options
 */
class PollResultsView(context: Context, attrs: AttributeSet) : View(context, attrs, 0) {

    private val itemHeight = resources.getDimension(DimenResources.poll_height)
    private val dividerHeight = resources.getDimension(DimenResources.poll_divider_height)
    /**
     * Distance from one row's top to the next: the option row plus the divider strip under it.
     */
    private val itemStride = itemHeight + dividerHeight
    private val lineHalfWidth = resources.getDimension(DimenResources.m_1) / 2
    private val textSize = resources.getDimension(DimenResources.f_11)
    private val textBaseline = textSize / 2
    private val textEndPadding = resources.getDimension(DimenResources.m_16)

    private val textPaint = TextPaint().apply {
        isAntiAlias = true
        textSize = this@PollResultsView.textSize
        color = context.getColor(ColorResources.charcoal)
        typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
    }

    private fun createPaint(@ColorRes colorRes: Int) = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(colorRes)
    }

    private val borderPaint = createPaint(ColorResources.gray).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(DimenResources.m_1)
    }

    private val dividerPaint = createPaint(ColorResources.gray)
    /**
     * Each option's paint is picked by its position in the list, so the first option always gets
     * the first colour.
     */
    private val barPaints = arrayListOf(
        createPaint(ColorResources.red),
        createPaint(ColorResources.tint_orange),
        createPaint(ColorResources.away_presence_frame_color),
        createPaint(ColorResources.green),
        createPaint(ColorResources.light_red),
        createPaint(ColorResources.charcoal50),
        createPaint(ColorResources.cyan),
        createPaint(ColorResources.purpur),
        createPaint(ColorResources.blue),
        createPaint(ColorResources.strange_green)
    )

    private var items: List<PollOption>? = null
    private var maxVotes = 0
    private var barWidth = 0f
    private var itemTop = 0f
    var showBars = false

    fun showVoteBars() {
        showBars = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        items?.let {
            for (i in it.indices) {
                // The multiply and divide run on Ints before the float conversion: width 300,
                // votes 2 and maxVotes 5 give 600 / 5 = 120 pixels. The top option spans the full
                // width, and when every option has zero votes the bars get zero width instead of
                // dividing by zero.
                barWidth = if (maxVotes == 0) 0f else (measuredWidth * it[i].votes / maxVotes).toFloat()
                itemTop = itemStride * i

                if (showBars) {
                    // The same Paint draws both rects, so its alpha is set before each draw: 50 of
                    // 255 for the faint row fill, 255 for the solid strip over the divider area.
                    canvas.drawRect(0f, itemTop, barWidth, itemTop + itemHeight, barPaints[i].apply { alpha = 50 })
                    canvas.drawRect(0f, itemTop + itemHeight, barWidth, itemTop + itemStride, barPaints[i].apply { alpha = 255 })
                    val votesText = resources.getQuantityString(PluralsResources.res_votes, it[i].votes, it[i].votes.toString())
                    val votesSize = textPaint.measureText(votesText).toInt()
                    canvas.drawText(votesText, measuredWidth - votesSize - textEndPadding, itemTop + itemStride / 2 + textBaseline, textPaint)
                }

                if (i > 0) {
                    canvas.drawLine(0f, itemTop - lineHalfWidth, measuredWidth.toFloat(), itemTop + lineHalfWidth, dividerPaint)

                    if (i == it.size - 1) {
                        // Reached only when the last index is above zero, so the border is drawn
                        // once and only when there are two or more rows.
                        canvas.drawRect(0f, 0f, measuredWidth.toFloat(), itemStride * it.size, borderPaint)
                    }
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredHeight = (itemStride * (items?.size ?: 0)).toInt()

        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        // For UNSPECIFIED the previous measured width is kept, which is zero before the first
        // measure.
        val width: Int = when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> widthSize
            else -> measuredWidth
        }
        val height: Int = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> if (desiredHeight > heightSize) heightSize else desiredHeight
            else -> desiredHeight
        }
        setMeasuredDimension(width, height)
    }

    fun setItems(items: List<PollOption>) {
        this.items = items
        maxVotes = items.maxOfOrNull { it.votes } ?: 0
        // The height depends on the option count, so a new layout is requested as well as a
        // redraw.
        requestLayout()
        invalidate()
    }
}
