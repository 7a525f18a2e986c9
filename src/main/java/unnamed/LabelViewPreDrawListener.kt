/*
 * Lays out a LabelView's tags in rows just before a draw once the view has a usable width. It
 * measures the overflow tag and the regular tags and lets LabelView.layoutTags group them into
 * rows. It then replaces the view's children with one horizontal LinearLayout per row, adding a
 * "+N" overflow tag on the last row when labelCount exceeds the number of tags placed. After one
 * full pass the listener removes itself.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import com.torrovo.circuit.widgets.label.LabelView

class LabelViewPreDrawListener(private val labelView: LabelView) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        with(labelView) {
            if (LabelView.viewWidthOf(labelView) <= 0 || rowsQuantity <= 0) {
                // Leaving the with block here skips the removal at the end, so the listener stays
                // registered and tries again on each pre-draw until both the width and the row
                // count are positive.
                return@with
            }
            createTagView(overflowTag, true)
            tagWidths.add(overflowTag.score)
            spacing += overflowTag.score
            // When any tags are present, the widths and spacing are reset so that they hold only
            // the regular tags and not the overflow tag measured just above.
            if (tags.isNotEmpty()) {
                tagWidths.clear()
                spacing = 0f
                for (tag in tags) {
                    createTagView(tag, false)
                    tagWidths.add(tag.score)
                    spacing += tag.score
                }
            }
            LabelView.layoutTags(labelView)
            val rows = this.rows
            if (rows != null && rows.size() != 0) {
                removeAllViews()
                val rowsQuantity = rows.size()
                // Counts the tags placed across all rows; with labelCount 7 and 5 tags placed, the
                // overflow text becomes "+2".
                var totalTags = 0
                for (i in 0 until rows.size()) {
                    val row = rows.valueAt(i)
                    totalTags += row.size
                }
                val lastRowIndex = rowsQuantity - 1
                for (rowIndex in 0 until rowsQuantity) {
                    val currentRowId = rows.rowIdOf(rowIndex)
                    val row = rows.valueAt(rowIndex)
                    val weightSum = row.size.toFloat()
                    val rowView = LinearLayout(context).apply {
                        layoutParams = rowParams
                        orientation = LinearLayout.HORIZONTAL
                        gravity = rowGravity
                        this.weightSum = weightSum
                    }
                    addView(rowView)
                    for (tag in row) {
                        val view = tag.view ?: continue
                        // A view can have only one parent, so each tag view is detached from any
                        // earlier parent before it is added to this row.
                        val parent = view.parent as ViewGroup?
                        parent?.removeView(view)
                        val isLastRow = currentRowId == lastRowIndex
                        if (isLastRow) {
                            if (this.labelCount > totalTags) {
                                val overflowTag = overflowTag
                                val overflowText = "+${this.labelCount - totalTags}"
                                val textView = overflowTag.view?.findViewById<View>(LabelViewIds.label_text) as? TextView
                                textView?.text = overflowText
                                rowView.addView(view, weightedParams)
                                // The overflow view is moved to the end of the row after every tag
                                // of the last row, so it finishes after that row's last tag.
                                this.overflowTag.view?.also { overflowView ->
                                    (overflowView.parent as ViewGroup?)?.removeView(overflowView)
                                    rowView.addView(overflowView, weightedParams)
                                }
                            } else {
                                rowView.addView(view, tagParams)
                            }
                        } else {
                            rowView.addView(view, tagParams)
                        }
                    }
                }
            }
            viewTreeObserver.removeOnPreDrawListener(this@LabelViewPreDrawListener)
        }
        // Returning true lets the current draw go ahead.
        return true
    }
}
