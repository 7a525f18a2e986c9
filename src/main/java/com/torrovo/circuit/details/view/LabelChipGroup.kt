/*
 * Shows a set of tag or label names as Material chips, styled by ViewType, in a group whose width
 * is fixed by the screen width less its margins and whose rows are limited by rowCount. setTags
 * clears and rebuilds the state only when the name set changes: it measures how wide a "+N"
 * counter chip would be, registers a pre-draw and a draw listener, and adds just the first chip
 * itself. The companion functions addChip, addHiddenCounter and collapseToCounter act on the same
 * shared fields (tagNames, tagCount, collapsed, plusCounterWidth, totalHeight). After each added
 * or removed chip, the group is measured again so that measuredWidth and measuredHeight stay
 * current.
 */
package com.torrovo.circuit.details.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.torrovo.circuit.R
import unnamed.ColorIds
import unnamed.LabelChipDrawListener
import unnamed.LabelChipRevealListener

class LabelChipGroup(context: Context, attrs: AttributeSet?) : ChipGroup(context, attrs, 0) {

    private val startMargin = resources.getDimensionPixelSize(R.dimen.focused_mode_thread_margin_start)
    private val endMargin = resources.getDimensionPixelSize(R.dimen.m_10)
    private val horizontalMargin = startMargin + endMargin
    /**
     * Computed once, on first use, and never again. Margins count as 0 unless layoutParams is
     * MarginLayoutParams by then. Example: a 1080 px screen with 16 px margins on each side and a
     * horizontalMargin of 40 gives 1080 - 16 - 16 - 40 = 1008.
     */
    private val hashTagWidth: Int by lazy {
        val availableWidth = resources.displayMetrics.widthPixels.minus(((layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0)).minus(((layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd) ?: 0)
        (availableWidth - horizontalMargin)
    }

    private val chipSpacing = resources.getDimensionPixelSize(R.dimen.m_4)
    private val chipTextSize = resources.getDimensionPixelSize(R.dimen.f_14).toFloat()

    /**
     * Set only when a chip is added with measureHeight: the height of one chip row plus spacing,
     * times rowCount.
     */
    var totalHeight = 0
    var collapsed = false
    var tagCount = 0
    var tagNames = setOf<String>()
    var chipClickListener: OnClickListener? = null
    var overflowing = false
    // named apart from ChipGroup's own getRowCount()
    @get:JvmName("getLabelRowCount") @set:JvmName("setLabelRowCount")
    var rowCount = 2
    /**
     * Only set by setTags when there is more than one tag, so with a single tag it keeps the
     * previous value.
     */
    var plusCounterWidth: Int = 0
    var viewType: ViewType = ViewType.Tag
    class ChipClickListener(private val click: () -> Unit) : OnClickListener {
        override fun onClick(view: View?) {
            click()
        }
    }

    /**
     * Returns null for an empty set, so callers can tell "no tags" apart from a real view type.
     */
    fun getChipViewType(): ViewType? {
        if (tagCount == 0) return null
        return viewType
    }

    /**
     * The width is exact and the height unspecified, so measuredHeight covers every row the chips
     * wrap into.
     */
    private fun remeasure() {
        val widthSpec = MeasureSpec.makeMeasureSpec(hashTagWidth, MeasureSpec.EXACTLY)
        val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        this.measure(widthSpec, heightSpec)
    }

    enum class ViewType {
        EmptyTag,
        Tag,
        Label
    }

    fun setChipClickListener(click: () -> Unit) {
        this.chipClickListener = ChipClickListener(click)
    }

    companion object {
        const val DEFAULT_COUNT = 0

        /** The extensions below, called as functions of the class: `LabelChipGroup.collapseToCounter(group)`. */
        @JvmName("collapseGroupToCounter")
        fun collapseToCounter(group: LabelChipGroup) = group.collapseToCounter()

        @JvmName("addGroupHiddenCounter")
        fun addHiddenCounter(group: LabelChipGroup, searchQuery: String) = group.addHiddenCounter(searchQuery)

        fun addChip(group: LabelChipGroup, name: String, searchQuery: String) = group.addChip(group, name, searchQuery)

        // Adds a "+N" chip for the tags that are not shown, highlighted when one of them matches the query
        fun LabelChipGroup.addHiddenCounter(searchQuery: String) {
            // This is the number of names not yet shown as chips. Example: 5 tags and 3 children
            // give "+2", and the query is checked against the last 2 names in set iteration order,
            // as a case-insensitive prefix match.
            val count = tagCount - this.childCount
            val containsQuery = if (searchQuery.isNotEmpty()) {
                tagNames.toList()
                    .subList(tagNames.size - count, tagNames.size)
                    .any {
                        it.startsWith(searchQuery, true)
                    }
            } else false
            addChip(this, "+$count", isCounter = true, highlight = containsQuery)
        }

        fun LabelChipGroup.collapseToCounter() {
            collapsed = true
            // A counter chip already at the end is removed first, so that the chip removed next is
            // a real name and the new counter has room.
            var lastChild: View? = getChildAt(childCount - 1)
            if (lastChild != null && lastChild.tag == "COUNTER_TAG") {
                removeView(lastChild)
                lastChild = getChildAt(childCount - 1)
            }
            removeView(lastChild)
            remeasure()
        }

        fun LabelChipGroup.addChip(
            labels: LabelChipGroup,
            name: String,
            searchQuery: String = "",
            isCounter: Boolean = false,
            measureHeight: Boolean = false,
            highlight: Boolean = false
        ) {
            val chip = Chip(context).apply {
                text = name
                ellipsize = TextUtils.TruncateAt.END
                setTextSize(TypedValue.COMPLEX_UNIT_PX, chipTextSize)
                setChipMinHeightResource(R.dimen.label_min_height)
                // This marker lets collapseToCounter recognise the counter chip among the
                // children.
                if (isCounter) this.tag = "COUNTER_TAG"
                // Highlighting applies only to Tag chips: yellow when the query equals the name
                // (ignoring case) or when highlight is passed, otherwise light grey.
                if (labels.viewType === ViewType.Tag) {
                    setChipBackgroundColorResource(
                        if (searchQuery.equals(name, true) || highlight) {
                            ColorIds.yellow
                        } else {
                            ColorIds.light_grey
                        }
                    )
                } else {
                    setChipBackgroundColorResource(ColorIds.white)
                }
                setTextColor(
                    context.getColor(
                        when (labels.viewType) {
                            ViewType.EmptyTag -> ColorIds.charcoal25
                            ViewType.Tag -> ColorIds.charcoal50
                            else -> ColorIds.black
                        }
                    )
                )
                if (labels.viewType == ViewType.Label) {
                    setChipStrokeColorResource(ColorIds.black)
                    setChipStrokeWidthResource(R.dimen.m_1)
                    if (!isCounter) {
                        setChipIconResource(R.drawable.icon_label_details)
                        setChipIconSizeResource(R.dimen.label_icon_size)
                        setIconStartPaddingResource(R.dimen.m_4)
                    }
                } else if (labels.viewType == ViewType.EmptyTag) {
                    setChipStrokeColorResource(ColorIds.charcoal25)
                    setChipStrokeWidthResource(R.dimen.m_1)
                }
                if (measureHeight) {
                    measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Example: a 32 px chip, 4 px spacing and rowCount 2 give (32 + 4) * 2 = 72.
                    totalHeight = (this.measuredHeight + chipSpacing) * labels.rowCount
                }
                // The listener is read now, so chips created before setChipClickListener is called
                // keep null.
                setOnClickListener(chipClickListener)
            }
            labels.addView(chip)
            labels.remeasure()
            if (labels.tagCount > 1) {
                // For a one-row group, the first chip is narrowed so that a counter still fits
                // beside it, and ellipsize END truncates its text. Example: 1008 - 60 - 4 * 4 =
                // 932 px.
                if (measureHeight && rowCount == 1) {
                    val hashTagContainerWidth = labels.hashTagWidth
                    val maxWidth = hashTagContainerWidth - plusCounterWidth - (chipSpacing * 4)
                    if (chip.measuredWidth > maxWidth) {
                        chip.layoutParams.width = maxWidth
                        labels.remeasure()
                    }
                }
            }
        }

        fun LabelChipGroup.setTags(
            tagNames: Set<String>,
            viewType: ViewType = ViewType.Tag,
            rowCount: Int = 2,
            searchQuery: String = ""
        ) {
            // An unchanged set skips the rebuild and the listener registration, and only resets
            // backgrounds when there is no query for Tag chips.
            if (this.tagNames == tagNames) {
                if (searchQuery.isEmpty() && viewType == ViewType.Tag)
                    // allViews is a lazy Sequence, so the terminal count() is what actually runs
                    // the map and recolours the chips.
                    this.allViews.filter { it is Chip }
                        .map {
                            (it as Chip).setChipBackgroundColorResource(
                                ColorIds.light_grey
                            )
                        }
                        .count()
            } else {
                this.rowCount = rowCount
                // The group is hidden while it is rebuilt; nothing in this method makes it visible
                // again.
                this.visibility = View.GONE
                this.removeAllViews()
                this.tagNames = tagNames
                this.tagCount = tagNames.size
                this.collapsed = false
                this.overflowing = false
                if (tagCount != 0) {
                    this.viewType = viewType
                    if (tagCount > 1) {
                        // Measures the width a "+N" counter chip would take
                        val plusCounter = Chip(context).apply {
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, chipTextSize)
                            text = buildString { append('+').append(tagCount - 1) }
                        }
                        this.addView(plusCounter)
                        this.remeasure()
                        val width = plusCounter.measuredWidth
                        this.removeView(plusCounter)
                        this.plusCounterWidth = width
                    }
                    // The listeners are registered before the first chip is added, and only when
                    // the set is new and non-empty.
                    viewTreeObserver.addOnPreDrawListener(LabelChipRevealListener(this, searchQuery))
                    viewTreeObserver.addOnDrawListener(LabelChipDrawListener(this, searchQuery))
                    // Only the first name is added here, with measureHeight, so that totalHeight
                    // and the one-row width limit are set from it.
                    addChip(this, tagNames.elementAt(0), searchQuery, measureHeight = true)
                }
            }
        }

    }
}
