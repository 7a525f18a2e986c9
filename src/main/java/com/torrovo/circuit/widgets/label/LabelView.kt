/*
 * Shows a list of text labels as tag views arranged in a fixed number of rows. Styling is read
 * once from XML attributes into private fields and prepared layout params. setData resets the
 * state, wraps each label in a ScoredItem stored in tags, and registers a pre-draw listener.
 * createTagView inflates and styles one tag view, then stores that view and its clamped pixel
 * width as the item's score. layoutTags reads those scores and moves items from tags into rows
 * keyed by row index, filling each row until a tag no longer fits in the content width.
 */
package com.torrovo.circuit.widgets.label

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import unnamed.Dimens
import unnamed.Ids
import unnamed.LabelStyleables
import unnamed.LabelViewPreDrawListener
import unnamed.Layouts
import unnamed.NoOpClickListener as NoOpClickListener2
import unnamed.ScoredItem
import androidx.collection.SparseArrayCompat

class LabelView(context: Context, attr: AttributeSet?) : LinearLayout(context, attr) {

    /**
     * The number of labels passed to the last setData call; unlike tags, it does not shrink as
     * layoutTags places items.
     */
    var labelCount = 0
    /**
     * Placed items for each row, keyed by row index; null until layoutTags first runs, and
     * replaced with a new array on each run.
     */
    var rows: SparseArrayCompat<List<ScoredItem<String?>>>? = null
    private var tagMargin = 0
    private var tagPaddingLeft = 0
    private var tagPaddingRight = 0
    private var tagPaddingTop = 0
    private var tagPaddingBottom = 0
    private var drawablePadding = 0
    private var tagMinWidth = 0
    /**
     * A value of zero or less leaves the text view's maximum width unchanged in createTagView.
     */
    private var tagMaxWidth = 0
    private var tagTextSize = 0f
    private var rowMargin = 0
    var rowGravity = 0
    /**
     * The number of rows layoutTags fills; tags that fit in none of them stay in tags.
     */
    var rowsQuantity = 0
    var spacing = 0f
    private var tagBackground = 0
    private var tagForeground = 0
    private var tagDrawableLeft = 0
    private var tagDrawableRight = 0

    /**
     * Falls back to opaque black when the style sets no tagTextColor.
     */
    private var tagTextColor: ColorStateList

    /**
     * Items waiting to be placed; layoutTags removes each item it puts into a row, so after layout
     * only the leftovers remain.
     */
    val tags = mutableListOf<ScoredItem<String?>>()
    val tagWidths = ArrayList<Float>()
    val rowParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    /**
     * The margins of these params are set once in init; weightedParams differs from tagParams only
     * by its weight of 1.
     */
    val tagParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    private val frameParams = FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    val weightedParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    val overflowTag: ScoredItem<String?> = ScoredItem("+99")
    private val preDrawListener = LabelViewPreDrawListener(this)
    private var clickListener: View.OnClickListener = NoOpClickListener2

    /**
     * The content width inside the horizontal padding; it is the capacity of each row and the base
     * of each tag's width limit.
     */
    private val viewWidth: Int
        get() = width - paddingLeft - paddingRight

    init {
        // Each dimension falls back to a dimension resource, and recycle runs in finally so the
        // TypedArray is released even if a lookup throws.
        val array = context.theme.obtainStyledAttributes(attr, LabelStyleables.LabelView, 0, 0)
        try {
            tagMargin = array.getDimensionPixelOffset(LabelStyleables.LabelView_tagMargin, resources.getDimensionPixelOffset(Dimens.m_2))
            tagPaddingLeft = array.getDimensionPixelOffset(LabelStyleables.LabelView_tagPaddingLeft, resources.getDimensionPixelOffset(Dimens.m_4))
            tagPaddingRight = array.getDimensionPixelOffset(LabelStyleables.LabelView_tagPaddingRight, resources.getDimensionPixelOffset(Dimens.m_4))
            tagPaddingTop = array.getDimensionPixelOffset(LabelStyleables.LabelView_tagPaddingTop, resources.getDimensionPixelOffset(Dimens.m_4))
            tagPaddingBottom = array.getDimensionPixelOffset(LabelStyleables.LabelView_tagPaddingBottom, resources.getDimensionPixelOffset(Dimens.m_4))
            drawablePadding = array.getDimensionPixelOffset(LabelStyleables.LabelView_tagDrawablePadding, 0)
            tagMinWidth = array.getDimensionPixelOffset(LabelStyleables.LabelView_tagMinWidth, resources.getDimensionPixelOffset(Dimens.m_0))
            tagMaxWidth = array.getDimensionPixelOffset(LabelStyleables.LabelView_tagMaxWidth, resources.getDimensionPixelOffset(Dimens.m_0))
            rowMargin = array.getDimensionPixelOffset(LabelStyleables.LabelView_rowMargin, resources.getDimensionPixelOffset(Dimens.m_2))
            tagTextSize = array.getDimension(LabelStyleables.LabelView_tagTextSize, resources.getDimension(Dimens.f_14))
            array.getInt(LabelStyleables.LabelView_tagTextGravity, Gravity.START)
            rowGravity = array.getInt(LabelStyleables.LabelView_rowGravity, Gravity.START)
            rowsQuantity = array.getInt(LabelStyleables.LabelView_rowsQuantity, 0)
            tagBackground = array.getResourceId(LabelStyleables.LabelView_tagBackground, 0)
            tagForeground = array.getResourceId(LabelStyleables.LabelView_tagForeground, 0)
            tagDrawableLeft = array.getResourceId(LabelStyleables.LabelView_tagDrawableLeft, 0)
            array.getResourceId(LabelStyleables.LabelView_tagSelectedDrawableLeft, 0)
            tagDrawableRight = array.getResourceId(LabelStyleables.LabelView_tagDrawableRight, 0)
            array.getResourceId(LabelStyleables.LabelView_tagSelectedDrawableRight, 0)
            tagTextColor = array.getColorStateList(LabelStyleables.LabelView_tagTextColor) ?: ColorStateList.valueOf(Color.BLACK)
        } finally {
            array.recycle()
        }

        // Text views sit at the start of their frame, and each row gets rowMargin above and below.
        orientation = VERTICAL
        frameParams.gravity = Gravity.START

        tagParams.leftMargin = tagMargin
        tagParams.rightMargin = tagMargin
        tagParams.weight = 0f

        weightedParams.leftMargin = tagMargin
        weightedParams.rightMargin = tagMargin
        weightedParams.weight = 1f

        rowParams.topMargin = rowMargin
        rowParams.bottomMargin = rowMargin
    }

    /**
     * Builds one tag view without adding it to this layout, since attachToRoot is false, and
     * records both the view and its width on tag; layoutTags uses that width as the score.
     */
    fun createTagView(tag: ScoredItem<String?>, hideDrawables: Boolean) {
        val view = LayoutInflater.from(context).inflate(Layouts.label_item, this, false)
        view.setBackgroundResource(tagBackground)
        view.setPadding(
                tagPaddingLeft,
                tagPaddingTop,
                tagPaddingRight,
                tagPaddingBottom)
        view.minimumWidth = tagMinWidth
        // A foreground is set only on item views that are FrameLayouts, and a failed drawable
        // lookup is logged instead of thrown.
        try {
            if (tagForeground != 0 && view is FrameLayout) {
                view.foreground = context.getDrawable(tagForeground)
            }
        } catch (ex: Exception) {
            Log.e("LabelView", ex.toString())
        }
        val textView = view.findViewById<TextView>(Ids.label_text)
        // A null label shows as the text null, because toString on a null value returns that
        // string.
        textView.text = tag.data.toString()
        textView.setTextColor(tagTextColor)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize)

        // With hideDrawables, any compound drawables the layout itself defines remain and still
        // add to the width below.
        if (!hideDrawables) {
            textView.compoundDrawablePadding = drawablePadding
            textView.setCompoundDrawablesWithIntrinsicBounds(tagDrawableLeft, 0, tagDrawableRight, 0)
        }
        textView.ellipsize = TextUtils.TruncateAt.END
        if (tagMaxWidth > 0) {
            textView.maxWidth = tagMaxWidth
        }
        textView.layoutParams = frameParams
        // Measures with an unbounded spec, so measuredWidth is the natural width of the content,
        // capped by maxWidth when one was set.
        textView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        val textLen = textView.measuredWidth
        // Index 0 is the left drawable and index 2 is the right one.
        val drawables = textView.compoundDrawables

        // Example: paddings of 8 and 8 with a tagMargin of 4 give 24.
        val margin = (tagPaddingLeft + tagPaddingRight + 2 * tagMargin)

        var width: Float = textLen.toFloat() + margin

        // Example: 80 px of text plus a margin of 24 gives 104; a 16 px left drawable with
        // drawablePadding 4 raises it to 124.
        width += if (drawables[0] != null) {
            drawablePadding + drawables[0]!!.intrinsicWidth
        } else {
            0
        }

        width += if (drawables[2] != null) {
            drawablePadding + drawables[2]!!.intrinsicWidth
        } else {
            0
        }.toFloat()

        val tagMinWidth = tagMinWidth.toFloat();
        // Example: a content width of 300 minus 2 × 24 leaves 252, so 124 stays as it is, while
        // 280 would drop to 252.
        val maxViewWidth = (viewWidth - (2 * margin)).toFloat();

        // Raised when the range is empty, for example while the view still has zero width, which
        // makes maxViewWidth negative whenever margin is positive.
        if (tagMinWidth > maxViewWidth) {
            throw IllegalArgumentException(
                    "Cannot coerce value to an empty range: maximum " + maxViewWidth +
                            " is less than minimum " + tagMinWidth + ".")
        }

        width = if (width < tagMinWidth) {
            tagMinWidth.toFloat()
        } else if (width > maxViewWidth) {
            maxViewWidth
        } else {
            width
        }

        // The listener is the one in place at creation time, so a later setOnLabelClickListener
        // does not reach views built earlier.
        tag.view = view
        tag.score = width
        view.setOnClickListener(clickListener)
    }

    /**
     * Clears the per-label state and child views, wraps each label in a new item, and leaves
     * further work to the pre-draw listener, which runs after layout, when the width is known.
     */
    fun setData(labels: List<String>) {
        labelCount = labels.size
        tagWidths.clear()
        tags.clear()
        removeAllViews()
        tags.addAll(labels.map(::ScoredItem))
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    /**
     * Null installs the no-op listener; only tag views created afterwards get the change.
     */
    fun setOnLabelClickListener(listener: (() -> Unit)?) {
        clickListener = if (listener != null) LabelClickListener(listener) else NoOpClickListener
    }

    class LabelClickListener(private val callback: () -> Unit) : View.OnClickListener {
        override fun onClick(view: View) {
            callback.invoke()
        }
    }

    object NoOpClickListener : View.OnClickListener {
        override fun onClick(view: View) {}
    }

    /** The key of the row at [index] in [rows]. */
    fun SparseArrayCompat<*>.rowIdOf(index: Int): Int = keyAt(index)

    companion object {
        /** The width the tags are laid out in. */
        fun viewWidthOf(view: LabelView): Int = view.viewWidth

        // Fills rows in order. Each pass over the remaining tags appends items to the current row
        // until one does not fit; that lowers count and moves on to the next row, which starts
        // again from the first remaining tag. Example with viewWidth 100, two rows and scores 60,
        // 50, 30: row 0 takes 60, 50 does not fit, and row 1 takes 50 and 30. Once count reaches
        // zero, each step only advances index until it reaches the size of tags, and unplaced
        // items stay in tags.
        fun layoutTags(view: LabelView) = with(view) {
            rows = SparseArrayCompat(rowsQuantity)
            val rowsMutable = checkNotNull(rows)
            var count = rowsQuantity
            val rowsWidth = FloatArray(rowsQuantity)
            var index = 0

            // index grows with every placement while tags shrinks, so the loop ends once index
            // reaches the number of items still unplaced; in the example that is 3 against 0.
            while (index < tags.size) {
                repeat(rowsQuantity) { pos ->
                    val iterator = tags.iterator()

                    while (iterator.hasNext()) {
                        val tag = iterator.next()
                        if (count > 0) {
                            // score holds the width createTagView stored, and a tag that brings
                            // the row exactly to viewWidth is still accepted.
                            if (rowsWidth[pos] + tag!!.score <= viewWidth) {
                                rowsWidth[pos] += tag.score
                                // Appends the tag to the row's list, creating the list when the row has none yet
                                val keyIndex = rowsMutable.indexOfKey(pos)
                                if (keyIndex >= 0) {
                                    @Suppress("UNCHECKED_CAST")
                                    (rowsMutable.valueAt(keyIndex) as MutableList<ScoredItem<String?>>).add(tag)
                                } else {
                                    rowsMutable.put(pos, mutableListOf(tag))
                                }
                                iterator.remove()
                                index++
                            } else {
                                --count
                                return@repeat
                            }
                        } else {
                            index++
                            return@repeat
                        }
                    }
                }
            }
        }
    }
}
